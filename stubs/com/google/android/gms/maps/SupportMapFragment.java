package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Maps SDK's SupportMapFragment (play-services-maps, whose renderer lives in
 * Play services and is absent here); it replaces the served class of that name on the class path.
 * Its view is a plain map: the map surface (id 1, a GoogleMap drawing its camera and markers as
 * text) and, beside it, the my-location button (id 2), where the SDK's view holds them.
 */
public class SupportMapFragment extends Fragment {

    private GoogleMap map;
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout view = new RelativeLayout(inflater.getContext());
        TextView surface = new TextView(inflater.getContext());
        surface.setId(1);
        surface.setContentDescription("Google Map");
        view.addView(surface, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView myLocation = new ImageView(inflater.getContext());
        myLocation.setId(2);
        myLocation.setContentDescription("My Location");
        myLocation.setImageResource(android.R.drawable.ic_menu_mylocation);
        myLocation.setVisibility(View.GONE);
        view.addView(myLocation, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        map = new GoogleMap(surface, myLocation);
        for (OnMapReadyCallback callback : waiting) {
            callback.onMapReady(map);
        }
        waiting.clear();
        return view;
    }

    /** Hands the map over now if the view is made, otherwise once it is. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map != null) {
            callback.onMapReady(map);
        } else {
            waiting.add(callback);
        }
    }
}
