/*
 * Base fragment: onCreateView inflates getLayoutId's layout without attaching it to the container,
 * because the fragment manager attaches it. It passes the root to init before returning it, so
 * init can find child views; onDataOk and onDataError are left for subclasses.
 */
package com.velranix.yytx.abs;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velranix.yytx.common.HttpError;

/**
 * 碎片基类：加载getLayoutId()的布局并交给init(View)
 */
public abstract class AbsBaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        init(view);
        return view;
    }

    public abstract int getLayoutId();

    public abstract void init(View parent);

    public abstract void onDataOk(String tag, String data);

    public abstract void onDataError(String tag, HttpError error);
}
