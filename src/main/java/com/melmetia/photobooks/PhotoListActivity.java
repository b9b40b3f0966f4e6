/*
 * Lists the stored photo albums and lets the user open, edit, delete or add one. showAdapter reads
 * every row from the repository into the static list and hands it to a fresh PhotoListAdapter on
 * the static RecyclerView; onCreate and swipe-to-refresh both call it. Row taps and swipe buttons
 * use the adapter position as an index into that same list, so the list and what the adapter shows
 * must stay in step. DeleteFragment and the edit sheet receive the list and the adapter so they
 * can refill and redraw them after a change.
 */
package com.melmetia.photobooks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melmetia.photobooks.adapter.PhotoListAdapter;
import com.melmetia.photobooks.api.ApiClient;
import com.melmetia.photobooks.api.ApiInterface;
import com.melmetia.photobooks.db.AppController;
import com.melmetia.photobooks.db.DataRepository;
import com.melmetia.photobooks.db.entitiy.PhotoBookListEntity;
import com.melmetia.photobooks.fragment.BottomSheetFragment;
import com.melmetia.photobooks.lib.RecyclerTouchListener;
import com.melmetia.photobooks.obj.PhoneBookObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhotoListActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "PhotoListActivity";
    private ApiInterface mApiService;
    private SwipeRefreshLayout swipeContainer;
    /**
     * recyclerView, photoListAdapter and list are static so that the static showAdapter can reach
     * them. They hold whatever the latest activity instance and the latest showAdapter call set.
     */
    static RecyclerView recyclerView;
    private TextView addTextView;
    private ProgressBar progressWheel;
    static PhotoListAdapter photoListAdapter;
    private RecyclerTouchListener touchListener;
    static List<PhotoBookListEntity> list = new ArrayList<>();
    private HashMap<String, PhoneBookObj> listPhoneBookObj = new HashMap<>();

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        intent.getData();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_list);
        mApiService = ApiClient.getClient().create(ApiInterface.class);


        recyclerView = findViewById(R.id.recyclerView);
        addTextView = findViewById(R.id.addTextView);
        progressWheel = findViewById(R.id.progressWheel);
        swipeContainer = findViewById(R.id.swipeContainer);
        addTextView.setVisibility(View.VISIBLE);
        LinearLayoutManager llm = new LinearLayoutManager(PhotoListActivity.this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);

        addTextView.setOnClickListener(this);

        // Fills the list once on start. onResume only re-adds the touch listener and does not
        // reload the data.
        showAdapter(PhotoListActivity.this);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showAdapter(PhotoListActivity.this);
                // showAdapter returns only after the repository has handed back its rows, so the
                // refresh spinner can be stopped right after it.
                swipeContainer.setRefreshing(false);
            }
        });
        // Wires the row tap and the two swipe buttons, delete_task and edit_task, which are
        // revealed by swiping the rowFG foreground over rowBG. Each callback receives the adapter
        // position.
        touchListener = new RecyclerTouchListener(this, recyclerView);
        touchListener
                .setClickable(new RecyclerTouchListener.OnRowClickListener() {
                    @Override
                    public void onRowClicked(int position) {
                        Intent intent = new Intent(PhotoListActivity.this, PhotoActivity.class);


                        // position indexes list directly, which assumes list still matches what
                        // the adapter shows. The entry's URL is passed to PhotoActivity under the
                        // key photo_no.
                        intent.putExtra("photo_no", list.get(position).getUrl());
                        startActivity(intent);
                    }



                    @Override
                    public void onIndependentViewClicked(int independentViewID, int position) {
                    }
                })
                .setSwipeOptionViews(R.id.delete_task, R.id.edit_task)
                .setSwipeable(R.id.rowFG, R.id.rowBG, new RecyclerTouchListener.OnSwipeOptionsClickListener() {

                    @Override
                    public void onSwipeOptionClicked(int viewID, int position) {
                        if (viewID == R.id.delete_task) {
                            // Any exception from building or showing the dialog, such as a
                            // position outside list, is printed, so the swipe does nothing instead
                            // of ending the app.
                            try {
                                DeleteFragment dg = new DeleteFragment(list.get(position), list, photoListAdapter);
                                dg.show(getSupportFragmentManager(), dg.getTag());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if (viewID == R.id.edit_task) {
                            // The edit sheet gets the chosen entry plus the shared list and
                            // adapter, the same three values DeleteFragment receives.
                            BottomSheetFragment bottomSheetFragment= new BottomSheetFragment(list.get(position), list, photoListAdapter);
                            bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());

                        }
                    }
                });

        recyclerView.addOnItemTouchListener(touchListener);

    }


    /**
     * Builds a new adapter on each call and replaces list with the repository's result, so any
     * object still holding the previous list keeps the old one. recyclerView must already be
     * found, which onCreate does before its first call.
     */
    public static void showAdapter(Context context) {
        photoListAdapter = new PhotoListAdapter(context);
        list = AppController.getInstance().getRepository().getAllPhotoData();
        photoListAdapter.setTaskList(list);
        recyclerView.setAdapter(photoListAdapter);

    }

    /**
     * Confirmation sheet for removing one album. The three-argument constructor supplies the entry
     * to remove and the shared list and adapter that it updates.
     */
    public static class DeleteFragment extends BottomSheetDialogFragment {
        private List<PhotoBookListEntity> list;
        private PhotoListAdapter photoListAdapter;
        private PhotoBookListEntity photoBookListEntity;
        private HashMap<String, PhoneBookObj> listPhoneBookObj = new HashMap<>();

        // The system recreates a shown dialog with this, after a rotation or a restart. The entry,
        // list and adapter are gone then, so onCreate closes it.
        public DeleteFragment() {
        }

        public DeleteFragment(PhotoBookListEntity photoBookListEntity, List<PhotoBookListEntity> list, PhotoListAdapter photoListAdapter) {
            this.photoBookListEntity = photoBookListEntity;
            this.list = list;
            this.photoListAdapter = photoListAdapter;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);
            if (savedInstanceState != null) {
                dismiss();
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.delete_dialog_layout, container, false);

            final Button removeButton = view.findViewById(R.id.removeButton);
            Button cancelButton = view.findViewById(R.id.cancelButton);
            removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DataRepository repository = AppController.getInstance().getRepository();
                    // Removes the album from the repository by its album code. The list is then
                    // reloaded from storage rather than having one entry taken out.
                    repository.deletePhotoCode(photoBookListEntity.getAlbum_code());
                    // Refill the shared list in place so the activity's list stays in sync
                    list.clear();
                    list.addAll(repository.getAllPhotoData());
                    // setTaskList keeps this same list object and notifies the adapter, so every
                    // row is rebound.
                    photoListAdapter.setTaskList(list);
                    dismiss();
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            return view;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.addTextView) {
            // The sheet is built with true, where LoginActivity passes false.
            BottomSheetFragment bottomSheetFragment= new BottomSheetFragment( true);
            bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());

        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // onCreate added it already: remove it first so that it is held once and a tap acts once.
        recyclerView.removeOnItemTouchListener(touchListener);
        recyclerView.addOnItemTouchListener(touchListener);
    }
}
