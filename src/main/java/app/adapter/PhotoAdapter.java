/*
 * Displays drawable resource ids as photos in a RecyclerView and reports taps on them. A tap saves
 * the previous selectedPosition in lastSelectedPosition, redraws that row and stores the tapped
 * position read from the view's tag. It then forwards the bound position to any registered
 * listener. Binding itself does not read either selection field.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.galnofen.aty.opuvuyy.R;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    public Integer[] photoResIds;
    public PhotoClickListener clickListener;
    public int selectedPosition = 0;
    public int lastSelectedPosition = -1;

    @Override
    public int getItemCount() {
        // A null array yields zero rows, so the adapter can be shown before setPhotoResIds is
        // called.
        return photoResIds == null ? 0 : photoResIds.length;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_list_item, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.photo.setImageResource(photoResIds[position]);
        // The tag carries the bound position, which the click handler reads back into
        // selectedPosition; tapping the photo at position 4 sets selectedPosition to 4.
        holder.photo.setTag(position);
        holder.photo.setOnClickListener(v -> {
            lastSelectedPosition = selectedPosition;
            // The previously selected row is rebound before selectedPosition changes, and the
            // listener is called last.
            notifyItemChanged(lastSelectedPosition);
            selectedPosition = (Integer) v.getTag();
            if (clickListener != null)
                clickListener.onItemClick(position, v);

        });
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView photo;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.photo);
        }
    }

    public void setPhotoResIds(Integer[] photoResIds) {
        // The selection fields are not reset here. A selectedPosition of 5 stays 5 even if the new
        // array has only three photos.
        this.photoResIds = photoResIds;
        this.notifyDataSetChanged();
    }

    public interface PhotoClickListener {
        void onItemClick(int position, View view);
    }

    public void setOnItemClickListener(PhotoClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
