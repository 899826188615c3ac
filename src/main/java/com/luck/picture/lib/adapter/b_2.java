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

public class b_2 extends RecyclerView.Adapter<b_2.a_2> {
    private List<LocalMediaFolder> a = new ArrayList<>();
    private int b;
    private PictureSelectionConfig c;
    private OnAlbumItemClickListener d;

    public b_2(PictureSelectionConfig config) {
        this.c = config;
        this.b = config.chooseMode;
    }

    public static PictureSelectionConfig d(b_2 adapter) {
        return adapter.c;
    }

    private void g(LocalMediaFolder folder, int position, View v) {
        if (d != null) {
            int size = a.size();
            for (int i = 0; i < size; i++) {
                LocalMediaFolder mediaFolder = a.get(i);
                mediaFolder.setChecked(false);
            }
            folder.setChecked(true);
            notifyDataSetChanged();
            d.onItemClick(position, folder.isCameraFolder(), folder.getBucketId(), folder.getName(), folder.getData());
        }
    }

    /**
     * 更新数据
     *
     * @param folders
     */
    public void e(List<LocalMediaFolder> folders) {
        this.a = folders == null ? new ArrayList<>() : folders;
        notifyDataSetChanged();
    }

    public List<LocalMediaFolder> f() {
        return a == null ? new ArrayList<>() : a;
    }

    @Override
    public int getItemCount() {
        return a.size();
    }

    @Override
    public a_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.picture_album_folder_item, parent, false);
        return new a_2(itemView);
    }

    @Override
    public void onBindViewHolder(a_2 holder, int position) {
        final LocalMediaFolder folder = a.get(position);
        String name = folder.getName();
        int imageNum = folder.getImageNum();
        String imagePath = folder.getFirstImagePath();
        boolean isChecked = folder.isChecked();
        int checkedNumber = folder.getCheckedNum();
        holder.c.setVisibility(checkedNumber > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setSelected(isChecked);
        PictureParameterStyle mStyle = PictureSelectionConfig.style;
        if (mStyle != null) {
            if (mStyle.pictureAlbumStyle != 0) {
                holder.itemView.setBackgroundResource(mStyle.pictureAlbumStyle);
            }
        }
        if (b == PictureMimeType.ofAudio()) {
            holder.a.setImageResource(R.drawable.picture_audio_placeholder);
        } else {
            ImageEngine imageLoader = PictureSelectionConfig.imageEngine;
            if (imageLoader != null) {
                imageLoader.loadFolderImage(holder.itemView.getContext(), imagePath, holder.a);
            }
        }
        Context context = holder.itemView.getContext();
        // -1 时显示文件夹自身的名称
        if (folder.getOfAllType() != -1) {
            if (folder.getOfAllType() == PictureMimeType.ofAudio())
                name = context.getString(R.string.picture_all_audio);
            else
                name = context.getString(R.string.picture_camera_roll);
        }
        holder.b.setText(context.getString(R.string.picture_camera_roll_num, name, imageNum));
        holder.itemView.setOnClickListener(v -> g(folder, position, v));
    }


    public void j(int mediaType) {
        this.b = mediaType;
    }

    public class a_2 extends RecyclerView.ViewHolder {
        public ImageView a;
        public TextView b;
        public TextView c;

        public a_2(View itemView) {
            super(itemView);
            a = itemView.findViewById(R.id.first_image);
            b = itemView.findViewById(R.id.tv_folder_name);
            c = itemView.findViewById(R.id.tv_sign);
            if (PictureSelectionConfig.style != null) {
                if (PictureSelectionConfig.style.pictureFolderCheckedDotStyle != 0) {
                    c.setBackgroundResource(PictureSelectionConfig.style.pictureFolderCheckedDotStyle);
                }
            }
        }
    }

    public void k(OnAlbumItemClickListener onFolderSelectListener) {
        this.d = onFolderSelectListener;
    }
}
