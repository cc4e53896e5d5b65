/*
 * Shows a list of entries in a RecyclerView, using each entry's layout resource as its view type.
 * getItemViewType records the view holder class for each layout, and onCreateViewHolder builds
 * that class by reflection over the inflated view. onBindViewHolder binds the entry and wires
 * clicks to the listener. The list is kept as given, so later changes to it show only after one of
 * the notify calls.
 */
package ly.img.android.pesdk.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import ly.img.android.pesdk.ui.panels.item.AbstractItem;
import ly.img.android.pesdk.ui.viewholder.DefaultViewHolder;

/**
 * Shows a live list of entries, each in its own layout and view holder.
 */
public class DataSourceListAdapter extends RecyclerView.Adapter<DefaultViewHolder> {
  public interface OnItemClickListener<T extends DataSourceInterface> {
    void onItemClick(T item);
  }

  private List<? extends DataSourceInterface> data = Collections.emptyList();
  private OnItemClickListener<DataSourceInterface> onItemClickListener;
  private final HashMap<Integer, Class<? extends DefaultViewHolder>> viewHolderClasses = new HashMap<>();

  public List<? extends DataSourceInterface> getData() {
    return data;
  }

  public void setData(List<? extends DataSourceInterface> data) {
    // Null becomes an empty list, so size and get need no null checks.
    this.data = data != null ? data : Collections.emptyList();
    notifyDataSetChanged();
  }

  public OnItemClickListener<DataSourceInterface> getOnItemClickListener() {
    return onItemClickListener;
  }

  public void setOnItemClickListener(OnItemClickListener<DataSourceInterface> onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  /**
   * Binds the entry of this item again.
   */
  public void invalidateItem(DataSourceInterface item) {
    // indexOf compares by equals. An item that is not in the list is ignored.
    int position = data.indexOf(item);
    if (position >= 0) {
      notifyItemChanged(position);
    }
  }

  /**
   * Binds every entry again from the live list.
   */
  public void revalidateData() {
    // Rebinds every position currently in the list without treating any as inserted or removed.
    notifyItemRangeChanged(0, getItemCount());
  }

  @Override
  public int getItemCount() {
    return data.size();
  }

  @Override
  public int getItemViewType(int position) {
    DataSourceInterface item = data.get(position);
    // Records the holder class here because onCreateViewHolder receives only the view type. The
    // last entry seen with a layout decides that layout's holder class.
    viewHolderClasses.put(item.getLayout(), item.getViewHolderClass());
    return item.getLayout();
  }

  @NonNull
  @Override
  public DefaultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int layout) {
    View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    try {
      // The holder class needs a public constructor taking a View. Reflection failures are
      // rethrown as IllegalStateException.
      return viewHolderClasses.get(layout).getConstructor(View.class).newInstance(view);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public void onBindViewHolder(@NonNull DefaultViewHolder holder, int position) {
    DataSourceInterface item = data.get(position);
    // Every entry is cast to AbstractItem, so entries must be of that type.
    holder.bindData((AbstractItem) item);
    holder.itemView.setOnClickListener(view -> {
      // The listener is read at click time, so a listener set after binding still applies. While
      // it is null, clicks do nothing.
      if (onItemClickListener != null) {
        onItemClickListener.onItemClick(item);
      }
    });
  }
}
