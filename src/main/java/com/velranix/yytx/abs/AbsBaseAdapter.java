/*
 * Base list adapter over a List that the caller keeps. getView inflates getItemLayoutID's layout
 * only when no row is given for reuse, and stores a ViewHolder as that row's tag. For every row,
 * new or reused, it then calls getInfo with the row's item and lets getItemView bind the row.
 * ViewHolder caches each findViewById result by id, so a reused row searches its children once per
 * id.
 */
package com.velranix.yytx.abs;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类：每行加载getItemLayoutID()的布局，ViewHolder缓存找到的控件
 */
public abstract class AbsBaseAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> data;

    public AbsBaseAdapter(Context mContext, List<T> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the items
        // themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row keeps its tag, so its ViewHolder and cached children are reused with it.
        if (convertView == null) {
            convertView = View.inflate(mContext, getItemLayoutID(), null);
            convertView.setTag(new ViewHolder(convertView));
        }
        getInfo(data.get(position));
        return getItemView(position, convertView, (ViewHolder) convertView.getTag());
    }

    public abstract int getItemLayoutID();

    public abstract void getInfo(T data);

    public abstract View getItemView(int position, View convertView, ViewHolder holder);

    public static class ViewHolder {
        private final View itemView;
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public View findView(int id) {
            // On a cache miss the row is searched once and the child is kept under its id for
            // later calls.
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }
    }
}
