package com.norritec.newlearntaiyupro.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * One adapter for every list and pager: each row is the item layout inflated through data binding,
 * onConvert lets the screen finish the row, then the row's item is set on the binding variable,
 * and onItemClick reports a row tap.
 */
public class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

    private final int layoutId;
    private final int variableId;
    /**
     * An empty list until setDataList, so getItemCount is 0 and nothing binds before data arrives.
     */
    private List<T> dataList = new ArrayList<>();
    /**
     * Only deployAdapter reads this, after its block; null there means a vertical
     * LinearLayoutManager.
     */
    private RecyclerView.LayoutManager layoutManger;
    private Function3<? super ViewHolder, ? super T, ? super Integer, Unit> convert;
    private Function3<? super View, ? super T, ? super Integer, Unit> itemClick;

    public RecyclerAdapter(int layoutId, int variableId) {
        this.layoutId = layoutId;
        this.variableId = variableId;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> dataList) {
        // The list is kept, not copied: later changes to it show on the next bind, and notifying
        // the adapter is left to the caller.
        this.dataList = dataList;
    }

    public RecyclerView.LayoutManager getLayoutManger() {
        return layoutManger;
    }

    public void setLayoutManger(RecyclerView.LayoutManager layoutManger) {
        this.layoutManger = layoutManger;
    }

    public void onConvert(Function3<? super ViewHolder, ? super T, ? super Integer, Unit> convert) {
        this.convert = convert;
    }

    public void onItemClick(Function3<? super View, ? super T, ? super Integer, Unit> itemClick) {
        this.itemClick = itemClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row itself.
        return new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T item = dataList.get(position);
        // onConvert runs first, so a recycled row's old listeners are replaced before the
        // binding restores the new item's state.
        if (convert != null) {
            convert.invoke(holder, item, position);
        }
        holder.binding.setVariable(variableId, item);
        // Applies the new item's values now, so the row is measured with them rather than on the
        // next frame.
        holder.binding.executePendingBindings();
        if (itemClick != null) {
            // The listener captures this bind's item and position; a rebound row gets a new
            // listener.
            holder.itemView.setOnClickListener(v -> itemClick.invoke(v, item, position));
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        public ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public View getConvertView() {
            return itemView;
        }
    }
}
