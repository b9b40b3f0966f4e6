/*
 * Binds album entries to rows that show a name, a code and a cover image. The adapter keeps the
 * list reference passed to setTaskList rather than a copy, so the item count and each bind read
 * whatever that list holds at the time. setTaskList then has the RecyclerView rebind all rows.
 * Until setTaskList is called, the list is empty and no rows show.
 */
package com.melmetia.photobooks.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melmetia.photobooks.R;
import com.melmetia.photobooks.db.entitiy.PhotoBookListEntity;
import com.melmetia.photobooks.obj.PhoneBookObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhotoListAdapter extends RecyclerView.Adapter<PhotoListAdapter.ViewHolder> {
    private List<PhotoBookListEntity> photoBookList;
    private Context context;
    private HashMap<String, PhoneBookObj> listPhoneBookObj = new HashMap<>();

    public PhotoListAdapter(Context activity) {
        this.context = activity;
        photoBookList = new ArrayList<>();
        listPhoneBookObj = new HashMap<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attach set to false lets the row take its layout params from the
        // parent, while RecyclerView adds the view itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.task_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int
            position) {
        try {

            PhotoBookListEntity photoBookListEntity = photoBookList.get(position);

            // "" + turns any value into text, so a null name shows as the word null instead of
            // throwing.
            holder.albumNameTextView.setText("" + photoBookListEntity.getAlbum_name());
            holder.albumCodeTextView.setText("" + photoBookListEntity.getAlbum_code());

            // Glide loads the cover asynchronously into the image view, scoped to the adapter's
            // context.
            Glide.with(context).load(photoBookListEntity.getCover()).into(holder.photoImageView);


        } catch (Exception e) {
            // A failure here is only printed, so a recycled row can keep whatever its views showed
            // for an earlier entry.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Reads the current list, so the count follows any in-place change made to the list that
        // setTaskList received.
        return photoBookList.size();
    }

    public void setTaskList(List<PhotoBookListEntity> list) {
        this.photoBookList = list;
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once per inflated row, so each later bind only sets their values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView albumNameTextView, albumCodeTextView;
        private ImageView photoImageView;
        private CardView rowMainLayout;

        public ViewHolder(View convertView) {
            super(convertView);
            rowMainLayout = convertView.findViewById(R.id.rowMainLayout);
            photoImageView = convertView.findViewById(R.id.photoImageView);
            albumNameTextView = convertView.findViewById(R.id.albumNameTextView);
            albumCodeTextView = convertView.findViewById(R.id.albumCodeTextView);


        }
    }

}
