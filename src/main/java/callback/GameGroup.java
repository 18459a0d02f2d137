/*
 * A one-method callback. HomePresenter hands one to the marquee so that a tap opens the tapped
 * game.
 */
package callback;

/**
 * Told which entry of the marquee was tapped: its position and the name shown there.
 */
public interface GameGroup {
    void onSelected(int position, Object item);
}
