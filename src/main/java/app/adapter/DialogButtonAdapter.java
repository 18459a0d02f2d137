/*
 * Renders the buttons of a server-described dialog, each row showing either a styled text button
 * or an image button chosen by its title's format. A button with no title hides both views. A tap
 * on either view looks up the button bean by the position stored in the view's tag, then passes it
 * through notifyButtonClicked to the listener if one is set. The adapter keeps the application
 * context for colour lookups and only a soft reference to the activity. setButtons must supply a
 * list before layout, since the item count reads it directly.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.strings.StringDecryptor;
import app.util.ImageLoader;

import com.galnofen.aty.opuvu.resp.MsgRespBean;
import com.galnofen.aty.opuvuyy.R;

import java.lang.ref.SoftReference;
import java.util.List;

public class DialogButtonAdapter extends RecyclerView.Adapter<DialogButtonAdapter.DialogButtonViewHolder> {
    /**
     * The application context is used for resource colours, so the adapter holds no strong
     * reference to the activity through it.
     */
    public  Context context;
    /**
     * A soft reference lets the activity be reclaimed under memory pressure while this adapter
     * lives on.
     */
    public SoftReference<Activity> activityRef;
    public List<MsgRespBean.ButtonActionBean> buttons;

    public interface OnButtonClickListener {
        void onButtonClick(MsgRespBean.ButtonActionBean button);
    }

    public OnButtonClickListener listener;

    public DialogButtonAdapter(Activity activity) {
        context = activity.getApplicationContext();
        if (activityRef == null || activityRef.get() == null) {
            activityRef = new SoftReference<>(activity);
        }
    }

    @Override
    public DialogButtonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_btn_list_item, parent, false);
        return new DialogButtonViewHolder(itemView);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull DialogButtonViewHolder holder, int  position) {
        MsgRespBean.ButtonActionBean buttonActionBean = buttons.get(position);
        MsgRespBean.TitleBean buttonTitleBean = buttonActionBean.getTitleBean();
        // A row without a title hides both views and returns before any click handler is attached
        // in this bind.
        if (buttonTitleBean == null) {
            holder.getText().setVisibility(View.GONE);
            holder.getImage().setVisibility(View.GONE);
            return;
        }

        // Text buttons are styled locally, all others show a loaded image
        if (buttonTitleBean.getFormat().equals(StringDecryptor.decrypt(""))) {
            holder.getText().setText(buttonTitleBean.getContent());
            holder.getText().setVisibility(View.VISIBLE);
            holder.getImage().setVisibility(View.GONE);
            // The background is matched case-insensitively: a match gives the cancel style with
            // yellow text, anything else the confirm style with white text.
            if (buttonTitleBean.getContentBg().equalsIgnoreCase(StringDecryptor.decrypt(""))){
                holder.getText().setBackgroundResource(R.drawable.cmm_btn_not_wz_cancel);
                holder.getText().setTextColor(context.getResources().getColor(R.color.yellow_b36));
            }else {
                holder.getText().setBackgroundResource(R.drawable.cmm_btn_not_wz_confirm);
                holder.getText().setTextColor(context.getResources().getColor(R.color.white));
            }

        } else {
            holder.getText().setVisibility(View.GONE);
            holder.getImage().setVisibility(View.VISIBLE);

            // The title content is treated as an image URL, and the loaded drawable becomes the
            // view's background rather than its image. A failed load falls back to the confirm
            // drawable, not the cancel drawable used as placeholder.
            ImageLoader.loadImageWithPlaceholder(buttonTitleBean.getContent(), holder.getImage(), R.drawable.cmm_btn_not_wz_cancel, new ImageLoader.LoadCallback() {
                @Override
                public void onResourceReady(Drawable drawable) {
                    holder.getImage().setBackgroundDrawable(drawable);
                }

                @Override
                public void onFailed(Drawable errorDrawable) {
                    holder.getImage().setBackgroundResource(R.drawable.cmm_confirm_btn);
                }
            });
        }

        // The tag is resolved against the current list at tap time, so the bean passed on is
        // whatever sits at that index then.
        holder.getImage().setTag(position);
        holder.getImage().setOnClickListener(v -> {
            Integer clickedPosition = (Integer) v.getTag();
            notifyButtonClicked(buttons.get(clickedPosition));
        });
        holder.getText().setTag(position);
        holder.getText().setOnClickListener(v -> {
            Integer clickedPosition = (Integer) v.getTag();
            notifyButtonClicked(buttons.get(clickedPosition));
        });


    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public void setButtons(List<MsgRespBean.ButtonActionBean> buttonList) {
        buttons = buttonList;
        notifyDataSetChanged();
    }

    /**
     * Taps that arrive while no listener is registered are dropped.
     */
    public void notifyButtonClicked(MsgRespBean.ButtonActionBean button) {
        if (listener != null) {
            listener.onButtonClick(button);
        }
    }

    @Override
    public int getItemCount() {
        return buttons.size();
    }

    /**
     * Caches the text and image views once per inflated row; only one of them is visible at a time
     * after binding.
     */
    public static class DialogButtonViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView image;
        public final AppCompatTextView text;

        public DialogButtonViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.dlg_custom_text);
            image = itemView.findViewById(R.id.dlg_custom_image);
        }
        public AppCompatImageView getImage() { return image; }
        public AppCompatTextView getText() { return text; }
    }
}
