package com.lanvatra.xiongmaozhuan.ui.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvatra.xiongmaozhuan.R;
import com.lanvatra.xiongmaozhuan.bean.MineBean;

import java.util.List;

/**
 * Announcement bar adapter for the AdapterViewFlipper: one line of text per announcement. It works
 * on the list it was given, so the owner refills that list and calls notifyDataSetChanged.
 */
public class MineAnnouncementAdapter extends BaseAdapter {

    private List<MineBean.ListBean> mDatas;

    public MineAnnouncementAdapter(List<MineBean.ListBean> datas) {
        mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public MineBean.ListBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_mine_announcement_item, parent, false);
        }
        // An empty bean (no title) shows an empty line.
        TextView tvTitle = convertView.findViewById(R.id.tv_mine_announcement_item);
        tvTitle.setText(getItem(position).getTitle());
        return convertView;
    }
}
