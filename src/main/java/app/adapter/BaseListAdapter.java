/*
 * Abstract RecyclerView adapter whose rows use a ViewHolder that adds nothing to
 * RecyclerView.ViewHolder. Subclasses supply creation and binding, and ViewHolder.of builds a
 * holder from an already inflated view.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the adapters that HeaderFooterAdapter wraps; rows are held by plain view holders.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<BaseListAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        public static ViewHolder of(View itemView) {
            return new ViewHolder(itemView);
        }
    }
}
