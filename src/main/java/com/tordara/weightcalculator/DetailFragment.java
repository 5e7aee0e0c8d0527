/*
 * Shows a banner ad inside this fragment's adsLayout container and swaps the activity's
 * content_frame for a chosen calculator screen. While no ad has loaded, onStart and ShowDetail
 * both start loadBannerAd, which reads the database root once for the ad IDs and passes the banner
 * ID to setAdMobBanner. That method builds an AdView into the hidden container and reveals the
 * container when an ad arrives, setting isAdViewLoaded so later calls skip the load. onStop drops
 * a read that is still pending, and onDestroy destroys the banner.
 */
package com.tordara.weightcalculator;

import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.tordara.library.InternetStatus;

import java.util.Map;

public class DetailFragment extends Fragment {

    private AdView adView;
    /**
     * Set only by the banner's listener, true after an ad loads and false after a load fails;
     * onStart and ShowDetail read it to decide whether to load again.
     */
    private boolean isAdViewLoaded;
    private LinearLayout layout;
    private InternetStatus internetStatus;
    private DatabaseReference databaseReference;
    /**
     * Kept so the next load, or onStop, can remove a read that has not been answered yet.
     */
    private ValueEventListener adsListener;

    public DetailFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_detail, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        internetStatus = new InternetStatus(getActivity().getApplicationContext());
        layout = (LinearLayout) getView().findViewById(R.id.adsLayout);

        if (!isAdViewLoaded) {
            loadBannerAd();
        }
    }

    /**
     * The post number picks the screen: 9 opens BeamFragment and 10 opens MaterialFragment, both
     * with empty arguments, and any other number opens WeightFragment with that number under
     * "post", e.g. 3 gives WeightFragment with post = 3.
     */
    public Fragment ShowDetail(int nPost) {

        if (!isAdViewLoaded) {
            loadBannerAd();
        }

        Bundle args = new Bundle();
        Fragment fragment;
        if (nPost == 9) {
            fragment = new BeamFragment();
        } else if (nPost == 10) {
            fragment = new MaterialFragment();
        } else {
            fragment = new WeightFragment();
            args.putInt("post", nPost);
        }

        fragment.setArguments(args);

        // Replacing content_frame and adding the transaction to the back stack lets Back return to
        // the screen shown before; the new fragment is also returned to the caller.
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();

        return fragment;
    }

    /**
     * Reads the database root once for the banner, dropping a read that is not answered yet.
     * onStart calls this again until an ad has loaded.
     */
    private void loadBannerAd() {
        if (adsListener != null) {
            databaseReference.removeEventListener(adsListener);
        }
        databaseReference = FirebaseDatabase.getInstance().getReference();
        adsListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // The root value must be a map holding MOBILE_ADS and ADS_BANNER; the string of
                // the first initialises the ads SDK and the second becomes the banner's ad unit
                // ID.
                Map<String, Object> adsMap = (Map<String, Object>) snapshot.getValue();
                MobileAds.initialize(getActivity().getApplicationContext(), adsMap.get("MOBILE_ADS").toString());
                setAdMobBanner(adsMap.get("ADS_BANNER").toString());
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // When the read is cancelled, fixed literal IDs are used so that a banner is still
                // built.
                MobileAds.initialize(getActivity().getApplicationContext(), "YOUR_ADMOB_APP_ID");
                setAdMobBanner("YOUR_ADMOB_BANNER_ID");
            }
        };
        databaseReference.addListenerForSingleValueEvent(adsListener);
    }

    @Override
    public void onStop() {
        // A read still unanswered is dropped; onStart asks again while no ad has loaded.
        databaseReference.removeEventListener(adsListener);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private void setAdMobBanner(String adsID) {
        InternetStatus net = new InternetStatus(getActivity());
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int resWidth = size.x;

        adView = new AdView(getActivity());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adsID);
        // The container stays hidden until onAdLoaded shows it, so no empty space is left while
        // loading or after a failed load.
        layout.setVisibility(View.GONE);
        layout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        // Without a connection no request is sent, so isAdViewLoaded stays false and the next
        // onStart starts the whole load again.
        if (net.isConnected()) {
            adView.loadAd(adRequest);
        }

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                layout.setVisibility(View.VISIBLE);
                isAdViewLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                isAdViewLoaded = false;
            }
        });
    }
}
