package com.example.administrator.mythirddemo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.component.ImageLoader;

/**
 * 相册的一页: shows one photo. The path goes into the arguments, so the page survives being
 * re-created through the no-argument constructor.
 */
public class PictrueFragment extends BaseFragment {

    public PictrueFragment() {
    }

    public PictrueFragment(String path) {
        Bundle args = new Bundle();
        args.putString("path", path);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pictrue, container, false);
        ImageLoader.load(getContext(), getArguments().getString("path"), (ImageView) view.findViewById(R.id.pictrue));
        return view;
    }
}
