/*
 * One category in the subscribe panel: a title row that toggles the channel grid below it, bound
 * to a TitleGridViewModel. setData attaches the model, builds a fresh OtherAdapter from its
 * channels and wires the grid's item clicks. A title click flips isExpand and shows or hides the
 * grid. The view listens to the model's selected flag, so the title's selected state follows it.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.databinding.Observable;

import cn.com.elrotor.mobile.xhnnews.databinding.TitleGridViewBinding;

/**
 * 订阅面板中的一个分类：标题行（点击展开或收起）和该分类可订阅的栏目表格
 */
public class TitleGridView extends LinearLayout {
    private final TitleGridViewBinding binding;
    private OtherAdapter adapter;
    private TitleGridViewModel viewModel;
    private View.OnClickListener titleClickListener;

    /**
     * Carries later changes of viewModel.selected onto the title text; setData applies the current
     * value once itself.
     */
    private final Observable.OnPropertyChangedCallback selectedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            binding.titleText.setSelected(viewModel.selected.get());
        }
    };

    public TitleGridView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        binding = TitleGridViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.container.setOnClickListener(v -> {
            // The handler reads viewModel, so setData must run before the row can be tapped.
            viewModel.isExpand.set(!viewModel.isExpand.get());
            binding.gridView.setVisibility(viewModel.isExpand.get() ? VISIBLE : GONE);
            if (titleClickListener != null) {
                titleClickListener.onClick(v);
            }
        });
    }

    /**
     * @param titleClickListener 点击标题行时的额外回调，可为 null
     * @param listener           点击栏目时的回调（订阅面板）
     */
    public void setData(TitleGridViewModel model, View.OnClickListener titleClickListener, AdapterView.OnItemClickListener listener) {
        this.titleClickListener = titleClickListener;
        // Unhooks the previous model so its selected changes no longer reach this view.
        if (viewModel != null) {
            viewModel.selected.removeOnPropertyChangedCallback(selectedCallback);
        }
        viewModel = model;
        viewModel.selected.addOnPropertyChangedCallback(selectedCallback);
        binding.setViewModel(model);
        binding.executePendingBindings();
        binding.titleText.setText(model.type);
        binding.titleText.setSelected(model.selected.get());
        binding.gridView.setVisibility(model.isExpand.get() ? VISIBLE : GONE);
        // A new adapter each time, so callers must fetch it again through getAdapter after
        // setData.
        adapter = new OtherAdapter(getContext(), model.channels);
        binding.gridView.setAdapter(adapter);
        binding.gridView.setOnItemClickListener(listener);
    }

    public OtherAdapter getAdapter() {
        return adapter;
    }

    public OtherGridView getGridView() {
        return binding.gridView;
    }
}
