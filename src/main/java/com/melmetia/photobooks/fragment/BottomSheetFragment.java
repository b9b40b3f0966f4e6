package com.melmetia.photobooks.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melmetia.photobooks.PhotoListActivity;
import com.melmetia.photobooks.R;
import com.melmetia.photobooks.adapter.PhotoListAdapter;
import com.melmetia.photobooks.api.ApiClient;
import com.melmetia.photobooks.api.ApiInterface;
import com.melmetia.photobooks.db.AppController;
import com.melmetia.photobooks.db.AppExecutors;
import com.melmetia.photobooks.db.DataRepository;
import com.melmetia.photobooks.db.entitiy.PhotoBookListEntity;
import com.melmetia.photobooks.obj.PhoneBookObj;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks for an album code, fetches that photo book from the server and stores it. Opened from the
 * login screen (false), the list's add (true), or a row's edit (the entry, which it replaces).
 */
public class BottomSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    private boolean fromList;
    private PhotoBookListEntity photoBookListEntity;
    private List<PhotoBookListEntity> list;
    private PhotoListAdapter photoListAdapter;
    private HashMap<String, PhoneBookObj> listPhoneBookObj = new HashMap<>();
    private EditText albumCodeEditText;

    // The system recreates a shown sheet with this, after a rotation or a restart. What it was
    // opened with is gone then, so onCreate closes it.
    public BottomSheetFragment() {
    }

    public BottomSheetFragment(boolean fromList) {
        this.fromList = fromList;
    }

    public BottomSheetFragment(PhotoBookListEntity photoBookListEntity, List<PhotoBookListEntity> list, PhotoListAdapter photoListAdapter) {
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
        View view = inflater.inflate(R.layout.bottom_sheet_layout, container, false);
        albumCodeEditText = view.findViewById(R.id.albumCodeEditText);
        view.findViewById(R.id.submitButton).setOnClickListener(this);
        if (photoBookListEntity != null) {
            albumCodeEditText.setText(photoBookListEntity.getAlbum_code());
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        final String albumCode = albumCodeEditText.getText().toString().trim();
        if (albumCode.isEmpty()) {
            albumCodeEditText.setError(getString(R.string.empty_code));
            return;
        }
        ApiClient.getClient().create(ApiInterface.class).photoBookRequest().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                savePhotoBook(albumCode, response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showMessage(R.string.server_error);
            }
        });
    }

    private void savePhotoBook(String albumCode, String body) {
        // The server lists its photo books; they are looked up by album code.
        try {
            JSONArray books = new JSONArray(body);
            for (int i = 0; i < books.length(); i++) {
                PhoneBookObj phoneBookObj = new PhoneBookObj(books.getJSONObject(i));
                listPhoneBookObj.put(phoneBookObj.getAlbum_code(), phoneBookObj);
            }
        } catch (Exception e) {
            showMessage(R.string.server_error);
            return;
        }
        PhoneBookObj phoneBookObj = listPhoneBookObj.get(albumCode);
        DataRepository repository = AppController.getInstance().getRepository();
        if (phoneBookObj == null) {
            showMessage(R.string.unknown_code);
            return;
        }
        if (fromList && repository.phoneBookCodeAlreadyExist(albumCode) != null) {
            showMessage(R.string.code_exists);
            return;
        }
        PhotoBookListEntity entity = new PhotoBookListEntity();
        entity.setAlbum_code(albumCode);
        entity.setAlbum_name(phoneBookObj.getAlbum_name());
        entity.setCover(phoneBookObj.getCover());
        entity.setUrl(phoneBookObj.getUrl());
        if (photoBookListEntity != null && !albumCode.equals(photoBookListEntity.getAlbum_code())) {
            repository.deletePhotoCode(photoBookListEntity.getAlbum_code());
        }
        repository.insertPhotoBookDetails(entity);
        // The insert runs on the disk executor: show the books once it has run.
        new AppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        showPhotoBooks();
                    }
                });
            }
        });
    }

    private void showPhotoBooks() {
        // A rotation closes the sheet (see onCreate); an answer that comes after that has no screen.
        if (!isAdded()) {
            return;
        }
        if (photoBookListEntity != null) {
            // Refill the shared list in place, as DeleteFragment does.
            list.clear();
            list.addAll(AppController.getInstance().getRepository().getAllPhotoData());
            photoListAdapter.setTaskList(list);
        } else if (fromList) {
            PhotoListActivity.showAdapter(getActivity());
        } else {
            startActivity(new Intent(getActivity(), PhotoListActivity.class));
        }
        dismiss();
    }

    private void showMessage(int message) {
        if (isAdded()) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
