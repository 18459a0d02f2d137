/*
 * Wraps one MainPageView in a final field, so every holder passed around keeps pointing at the
 * same layout.
 */
package app.page;

import app.view.MainPageView;

/**
 * The lobby's views on the MAIN page, handed to HomePresenter and its callbacks.
 */
public class PageHolder {
    public final MainPageView layout;

    public PageHolder(MainPageView layout) {
        this.layout = layout;
    }
}
