/*
 * Opens the feedback details screen for the tapped entry of the user's own list, passing that
 * entry's id under the fId key, which FeedbackResponseDetailsActivity reads back.
 */
package com.norvavan.hoursekeeper.business.mine.feedback.feedback.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norvavan.hoursekeeper.business.mine.feedback.feedback.fragment.details.FeedbackResponseDetailsActivity;
import com.norvavan.hoursekeeper.library.protocol.bean.MineProblemList;

class MineProblemItemClickListener implements AdapterView.OnItemClickListener {
    final MineProblemFragment fragment;

    MineProblemItemClickListener(MineProblemFragment mineProblemFragment) {
        this.fragment = mineProblemFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the same list the adapter shows.
        String id1 = ((MineProblemList) fragment.problems.get(position)).getFid();
        Intent detailsIntent = new Intent(fragment.getActivity(), FeedbackResponseDetailsActivity.class);
        detailsIntent.putExtra("fId", id1);
        fragment.startActivity(detailsIntent);
    }
}
