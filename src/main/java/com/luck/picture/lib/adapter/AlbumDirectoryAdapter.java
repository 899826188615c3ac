/*
 * A RecyclerView adapter that shows album folders, one row per LocalMediaFolder, with a cover
 * image, the folder name with its item count, and a dot when the folder has checked items. Tapping
 * a row clears the checked flag on every folder, checks the tapped one, redraws all rows and then
 * passes the folder's details to the click listener. The row style, the dot style and the image
 * engine are read from static fields of PictureSelectionConfig at bind and create time, not from
 * the config held here.
 */
package com.luck.picture.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.style.PictureParameterStyle;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnAlbumItemClickListener;

import java.util.ArrayList;
import java.util.List;

/***
 * 项目的描述：专辑适配器
 */

public class AlbumDirectoryAdapter extends RecyclerView.Adapter<AlbumDirectoryAdapter.ViewHolder> {
    /**
     * Starts empty so getItemCount works before any data is bound, and bindFolderData swaps a null
     * list for an empty one.
     */
    private List<LocalMediaFolder> folders = new ArrayList<>();
    /**
     * Copied from the config in the constructor and changed only by setChooseMode. When it equals
     * ofAudio, rows show a placeholder instead of loading a cover.
     */
    private int chooseMode;
    private PictureSelectionConfig config;
    private OnAlbumItemClickListener onAlbumItemClickListener;

    /**
     * The config must not be null, because its chooseMode is read at once.
     */
    public AlbumDirectoryAdapter(PictureSelectionConfig config) {
        this.config = config;
        this.chooseMode = config.chooseMode;
    }

    public static PictureSelectionConfig getConfig(AlbumDirectoryAdapter adapter) {
        return adapter.config;
    }

    /**
     * With no listener set, the tap does nothing at all and the checked flags are left as they
     * are. The flags are cleared and set before notifyDataSetChanged, so the redraw shows exactly
     * one selected row.
     */
    private void onFolderClick(LocalMediaFolder folder, int position, View v) {
        if (onAlbumItemClickListener != null) {
            int size = folders.size();
            for (int i = 0; i < size; i++) {
                LocalMediaFolder mediaFolder = folders.get(i);
                mediaFolder.setChecked(false);
            }
            folder.setChecked(true);
            notifyDataSetChanged();
            onAlbumItemClickListener.onItemClick(position, folder.isCameraFolder(), folder.getBucketId(), folder.getName(), folder.getData());
        }
    }

    /**
     * 更新数据
     *
     * @param folders
     */
    public void bindFolderData(List<LocalMediaFolder> folders) {
        // Keeps the caller's list object itself, so later changes the caller makes to it show up
        // on the next refresh.
        this.folders = folders == null ? new ArrayList<>() : folders;
        notifyDataSetChanged();
    }

    public List<LocalMediaFolder> getFolderData() {
        return folders == null ? new ArrayList<>() : folders;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.picture_album_folder_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LocalMediaFolder folder = folders.get(position);
        String name = folder.getName();
        int imageNum = folder.getImageNum();
        String imagePath = folder.getFirstImagePath();
        boolean isChecked = folder.isChecked();
        int checkedNumber = folder.getCheckedNum();
        // A folder with 0 checked items gets INVISIBLE rather than GONE, so the dot keeps its
        // space and the row layout does not shift.
        holder.tvSign.setVisibility(checkedNumber > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setSelected(isChecked);
        PictureParameterStyle mStyle = PictureSelectionConfig.style;
        // The style may be null, and a resource id of 0 means no custom background, so the
        // layout's default is kept.
        if (mStyle != null) {
            if (mStyle.pictureAlbumStyle != 0) {
                holder.itemView.setBackgroundResource(mStyle.pictureAlbumStyle);
            }
        }
        if (chooseMode == PictureMimeType.ofAudio()) {
            holder.ivFirstImage.setImageResource(R.drawable.picture_audio_placeholder);
        } else {
            // With no image engine set, no cover is loaded for this row.
            ImageEngine imageLoader = PictureSelectionConfig.imageEngine;
            if (imageLoader != null) {
                imageLoader.loadFolderImage(holder.itemView.getContext(), imagePath, holder.ivFirstImage);
            }
        }
        Context context = holder.itemView.getContext();
        // -1 时显示文件夹自身的名称
        if (folder.getOfAllType() != -1) {
            // When the row is a combined folder, the name becomes the all-audio string if
            // ofAllType is audio, and the camera-roll string for any other type.
            if (folder.getOfAllType() == PictureMimeType.ofAudio())
                name = context.getString(R.string.picture_all_audio);
            else
                name = context.getString(R.string.picture_camera_roll);
        }
        holder.tvFolderName.setText(context.getString(R.string.picture_camera_roll_num, name, imageNum));
        // The click handler keeps the folder and the position from this bind, and the listener
        // receives that position.
        holder.itemView.setOnClickListener(v -> onFolderClick(folder, position, v));
    }


    /**
     * This does not redraw rows. Rows bound earlier keep their old cover or placeholder until they
     * are bound again.
     */
    public void setChooseMode(int mediaType) {
        this.chooseMode = mediaType;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivFirstImage;
        public TextView tvFolderName;
        public TextView tvSign;

        public ViewHolder(View itemView) {
            super(itemView);
            ivFirstImage = itemView.findViewById(R.id.first_image);
            tvFolderName = itemView.findViewById(R.id.tv_folder_name);
            tvSign = itemView.findViewById(R.id.tv_sign);
            // The dot background is set once, when the holder is created, and only when a style
            // with a non-zero dot resource exists.
            if (PictureSelectionConfig.style != null) {
                if (PictureSelectionConfig.style.pictureFolderCheckedDotStyle != 0) {
                    tvSign.setBackgroundResource(PictureSelectionConfig.style.pictureFolderCheckedDotStyle);
                }
            }
        }
    }

    /**
     * Until this is set, taps on rows are ignored.
     */
    public void setOnAlbumItemClickListener(OnAlbumItemClickListener onAlbumItemClickListener) {
        this.onAlbumItemClickListener = onAlbumItemClickListener;
    }
}
