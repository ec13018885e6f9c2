// Stand-in for the Google Navigation SDK's SupportNavigationFragment (the Navigation SDK and its
// renderer are not served here): the map comes from a child SupportMapFragment of the served Maps
// SDK (getMapAsync hands it on), with a guidance line on top showing the navigator's destination
// and what is left of the route.
package com.google.android.libraries.navigation;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

public class SupportNavigationFragment extends Fragment implements Navigator.RemainingTimeOrDistanceChangedListener {

    private final SupportMapFragment mapFragment = SupportMapFragment.newInstance();
    private TextView guidance;
    private Navigator navigator;
    private boolean speedLimitIconEnabled;
    private boolean trafficIncidentCardsEnabled;
    private int forceNightMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        FrameLayout mapContainer = new FrameLayout(requireContext());
        mapContainer.setId(View.generateViewId());
        root.addView(mapContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        guidance = new TextView(requireContext());
        guidance.setBackgroundColor(0xFF1B5E20);
        guidance.setTextColor(Color.WHITE);
        guidance.setPadding(24, 24, 24, 24);
        root.addView(guidance, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        getChildFragmentManager().beginTransaction().replace(mapContainer.getId(), mapFragment).commitNow();
        navigator = NavigationApi.navigator(requireContext());
        navigator.addRemainingTimeOrDistanceChangedListener(0, 0, this);
        onRemainingTimeOrDistanceChanged();
        return root;
    }

    @Override
    public void onDestroyView() {
        navigator.removeRemainingTimeOrDistanceChangedListener(this);
        guidance = null;
        super.onDestroyView();
    }

    @Override
    public void onRemainingTimeOrDistanceChanged() {
        if (guidance == null) {
            return;
        }
        Waypoint destination = navigator.getDestination();
        TimeAndDistance left = navigator.getCurrentTimeAndDistance();
        guidance.setText(destination == null ? "" : destination.getTitle() + "  " + left.getMeters() + " m  "
                + (left.getSeconds() + 59) / 60 + " min");
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        mapFragment.getMapAsync(callback);
    }

    public void setSpeedLimitIconEnabled(boolean enabled) {
        speedLimitIconEnabled = enabled;
    }

    public void setTrafficIncidentCardsEnabled(boolean enabled) {
        trafficIncidentCardsEnabled = enabled;
    }

    /** ForceNightMode of the SDK: 0 auto, 1 force day, 2 force night; the map style is not changed here. */
    public void setForceNightMode(int mode) {
        forceNightMode = mode;
    }
}
