/*
 * Shows the main menu list with icons and passes the tapped position to the DetailFragment that
 * the activity's platform FragmentManager holds at frag_detail. Two interstitial ads are created
 * at start. Their unit IDs are read once from the root of the Firebase Realtime Database under
 * "ADS_SCREEN" and "ADS_EXIT", with a fixed ID used if the read is cancelled. A tap counter, num,
 * starts at 1 and goes up by one in openFragment. It decides when the screen ad is reloaded and
 * when an ad is shown, and both happen only while the device is connected.
 */
package com.tordara.weightcalculator;

import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.tordara.adapter.AdapterGridMenu;
import com.tordara.library.InternetStatus;

import java.util.Map;

public class MenuFragment extends Fragment {
    private ListView lvMenu;
    private String[] main_menu;
    /**
     * Icons are matched to menu_list entries by index; the adapter gets both arrays.
     */
    private int[] images = {R.drawable.plate, R.drawable.block, R.drawable.blockc, R.drawable.rod, R.drawable.pipe,
            R.drawable.pg6, R.drawable.pg6c, R.drawable.pg8, R.drawable.pg8c, R.drawable.ib, R.drawable.settings};
    private InternetStatus internetStatus;
    private InterstitialAd intAd;
    private AdRequest intRequest;
    private DatabaseReference databaseReference;
    private InterstitialAd intAdExit;
    private AdRequest intRequestExit;
    /**
     * Tap counter, set to 1 in onActivityCreated and increased once per tap in openFragment.
     */
    private int num;

    public MenuFragment () {
        //default Constructor for fragment
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_menu, container, false);
    }

    @Override
    public void onActivityCreated (Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        internetStatus = new InternetStatus(getActivity().getApplicationContext());
        num = 1;
        setAdMob();
        setMenu();
    }

    private void setMenu () {
        main_menu = getResources().getStringArray(R.array.menu_list);
        lvMenu = (ListView) getView().findViewById(R.id.lv_menu);
        lvMenu.setAdapter(new AdapterGridMenu(getActivity(), R.layout.row_menu, main_menu, images));
        lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (internetStatus.isConnected()) {
                    // The screen ad is reloaded one tap before a show on a multiple of five, so
                    // with num at 4 it loads and with num at 5 it can be shown.
                    if (num % 5 == 4) {
                        loadInterstitialAd();
                    }
                    // Shows happen when num is 2, 5, 10, 15 and so on. An even menu position picks
                    // the screen ad and an odd one picks the exit ad, so tapping position 3 with
                    // num at 5 tries the exit ad.
                    if (num == 2 || num % 5 == 0) {
                        if (position % 2 == 0) {
                            showInterstitialAd();
                        } else {
                            showExitAd();
                        }
                    }
                    openFragment(position);
                } else {
                    // When offline no ad is loaded or shown, but num still goes up in
                    // openFragment.
                    openFragment(position);
                }
            }
        });
    }

    private void openFragment (int index) {
        num++;
        FragmentManager fragMgr = getActivity().getFragmentManager();
        // The cast assumes the fragment at frag_detail is a DetailFragment.
        DetailFragment detailFragment = (DetailFragment) fragMgr.findFragmentById(R.id.frag_detail);
        detailFragment.ShowDetail(index);
    }

    private void setAdMob () {
        loadInterstitialAd();
        loadExitAd();
    }

    private void loadInterstitialAd() {
        intRequest = new AdRequest.Builder().build();
        intAd = new InterstitialAd(getActivity());
        databaseReference = FirebaseDatabase.getInstance().getReference();
        // One read of the whole root; the result is cast to a map and the unit ID is taken from
        // the "ADS_SCREEN" key.
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Map<String, Object> dbResult = (Map<String, Object>) dataSnapshot.getValue();
                String intAdUnitId = dbResult.get("ADS_SCREEN").toString();
                intAd.setAdUnitId(intAdUnitId);
                intAd.loadAd(intRequest);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // If the read is cancelled, a fixed unit ID is used so the ad still loads.
                String intAdUnitId = "ca-app-pub-0000000000000000/0000000000";
                intAd.setAdUnitId(intAdUnitId);
                intAd.loadAd(intRequest);
            }
        });

    }

    private void loadExitAd () {
        intRequestExit = new AdRequest.Builder().build();
        intAdExit = new InterstitialAd(getActivity());
        databaseReference = FirebaseDatabase.getInstance().getReference();
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Map<String, Object> dbResult = (Map<String, Object>) dataSnapshot.getValue();
                String intAdUnitIdExit = dbResult.get("ADS_EXIT").toString();
                intAdExit.setAdUnitId(intAdUnitIdExit);
                intAdExit.loadAd(intRequestExit);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                String intAdUnitIdExit = "ca-app-pub-0000000000000000/1111111111";
                intAdExit.setAdUnitId(intAdUnitIdExit);
                intAdExit.loadAd(intRequestExit);
            }
        });
    }

    private void showInterstitialAd() {
        if (intAd.isLoaded()) {
            intAd.show();
            // The listener is set after show; when the ad closes, a new ad is loaded so the next
            // show has a fresh one.
            intAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    loadInterstitialAd();
                }
            });
        } else {
            // If the ad is not ready, this tap shows nothing and a new load starts for a later
            // show.
            loadInterstitialAd();
        }
    }

    private void showExitAd() {
        if (intAdExit.isLoaded()) {
            intAdExit.show();
            intAdExit.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // As with the screen ad, closing the exit ad triggers a new load.
                    loadExitAd();
                }
            });
        } else {
            loadExitAd();
        }
    }
}
