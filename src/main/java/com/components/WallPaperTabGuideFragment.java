/*
 * Inflates a guide layout whose root view, when tapped anywhere, posts a
 * WallPaperTabGuideClickEvent on the default EventBus so that other components can react to it.
 */
package com.components;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telderix.show.R;

import defaultpackage.EventBus;

public class WallPaperTabGuideFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_wall_paper_guide, container, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new WallPaperTabGuideClickEvent());
            }
        });

        ImageView iv = (ImageView) view.findViewById(R.id.wall_paper_show_tips_tap);
        view.bringToFront();
        return view;
    }


    /**
     * Carries no data, so receivers recognise a guide tap by its type alone; as a non-static inner
     * class, each instance holds a reference to the fragment that created it.
     */
    public class WallPaperTabGuideClickEvent {
    }
}
