/*
 * A RecyclerView adapter that shows a caller-supplied list of ready-made views, giving each
 * position an empty RelativeLayout holder and moving that position's view into it when bound.
 */
package com.jh.view;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jh.utils.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class IconViewAdapter extends RecyclerView.Adapter<IconViewAdapter.ViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's list by reference, so the adapter
     * and caller share it.
     */
    private List<View> itemViews = new ArrayList<>();

    public IconViewAdapter(List<View> views) {
        itemViews = views;
    }

    private void log(String string) {
        DebugLog.LogDByDebug("IconViewAdapter " + string);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
    
    @Override
    public int getItemCount() {
        return itemViews.size();
    }
    
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        View view = itemViews.get(position);
        // A view can have only one parent, so detaching it from any earlier container first keeps
        // addView from throwing IllegalStateException.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        ((RelativeLayout) holder.itemView).addView(view);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The holder starts empty; its content is attached during binding.
        return new ViewHolder(new RelativeLayout(viewGroup.getContext()));
    }
    
    // Each position gets its own view type so holders are never shared between items
    @Override
    public int getItemViewType(int position) {
        return position;
    }
    
}
