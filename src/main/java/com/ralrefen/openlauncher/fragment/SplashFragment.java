/*
 * Shows one splash page: a single image whose drawable resource id is passed to newInstance and
 * kept in the arguments. onCreate reads the id back, and each onCreateView call has Glide load it
 * into the inflated view, which is wrapped in a fresh frame.
 */
package com.ralrefen.openlauncher.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.iphone.ios13.launcherios13.R;

public class SplashFragment extends Fragment {

    @BindView(R.id.activity_splash_item_ivPreview)
    ImageView ivPreview;

    public static SplashFragment newInstance(int idDrawable) {
        Bundle args = new Bundle();
        args.putInt("idDrawable", idDrawable);
        SplashFragment fragment = new SplashFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Drawable resource id of the image; -1 only until onCreate reads the argument.
     */
    private int idDrawable = -1;
    private View view;
    private FrameLayout frame;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        idDrawable = getArguments().getInt("idDrawable");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Detaches the cached view from its previous frame so it can be placed in a new one, since
        // a view can have only one parent.
        if (frame != null) {
            frame.removeAllViews();
            frame = null;
        }
        frame = new FrameLayout(getActivity());
        // Inflate and bind once; later calls reuse the same view and its bound image field.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_splash_item, container, false);
            ButterKnife.bind(this, view);
        }

        // Glide is given this fragment, so the load follows the fragment's lifecycle.
        Glide.with(this).load(idDrawable).into(ivPreview);

        frame.addView(view);
        return frame;

    }

}
