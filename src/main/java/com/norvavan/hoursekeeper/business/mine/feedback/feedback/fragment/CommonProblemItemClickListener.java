/*
 * Opens the tapped common problem's details page in the in-app web view, picking the Chinese or
 * English link by the app's current language.
 */
package com.norvavan.hoursekeeper.business.mine.feedback.feedback.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norvavan.base.framework.global.GlobalApplication;
import com.norvavan.hoursekeeper.business.web.WebViewActivity;
import com.norvavan.hoursekeeper.library.protocol.bean.CommonProblemList;

class CommonProblemItemClickListener implements AdapterView.OnItemClickListener {
    final CommonProblemFragment fragment;

    CommonProblemItemClickListener(CommonProblemFragment commonProblemFragment) {
        this.fragment = commonProblemFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String detailsUrl;
        // The position indexes fragment.problems, the same list the adapter displays, so rows and
        // entries line up.
        CommonProblemList problemList = (CommonProblemList) fragment.problems.get(position);
        String language = GlobalApplication.getInstance().getLanguage();
        // Only the exact code zh selects the Chinese link; any other value, such as en, falls back
        // to the English link.
        if (language.equals("zh")){
            detailsUrl = problemList.getLink();
        } else {
            detailsUrl= problemList.getEnLink();
        }
        Intent detailsIntent = new Intent(fragment.getActivity(), WebViewActivity.class);
        // The URL travels under the KEY_URL extra key.
        detailsIntent.putExtra("KEY_URL", detailsUrl);
        fragment.startActivity(detailsIntent);
    }
}
