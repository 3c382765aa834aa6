/*
 * Shows a MaterialAboutList as cards in a RecyclerView, each card a title over a column of item
 * rows, and acts as a Mosby view. onCreateView inflates the list and builds the cards through the
 * subclass's getMaterialAboutList(Context), then sets a CardsAdapter. onViewCreated makes the
 * presenter once and attaches this fragment, onDestroyView detaches it and drops the RecyclerView,
 * and onDestroy destroys the presenter. So the presenter outlives view recreation, while the card
 * list is rebuilt with every new view.
 */
package com.zenvafen.helper.materialabout;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.zenvafen.helper.R;
import com.zenvafen.helper.materialabout.items.MaterialAboutItem;
import com.zenvafen.helper.materialabout.model.MaterialAboutCard;
import com.zenvafen.helper.materialabout.model.MaterialAboutList;

/**
 * A fragment that shows a MaterialAboutList as cards in a RecyclerView (id mal_recyclerview) and
 * is the view of a Mosby presenter: created by createPresenter, attached while the fragment's
 * view exists.
 */
public abstract class MaterialAboutFragment<V extends MvpView, P extends MvpPresenter<V>> extends Fragment
        implements MvpView {

    /**
     * Made once in onViewCreated and kept across view recreations until onDestroy; it is null
     * before the first view exists.
     */
    protected P presenter;

    private MaterialAboutList list;
    /**
     * Set in onCreateView and cleared in onDestroyView, which is how createCardList knows whether
     * it can show the list right away.
     */
    private RecyclerView recyclerView;

    public abstract P createPresenter();

    protected abstract MaterialAboutList getMaterialAboutList(Context context);

    /** The list shown now. */
    protected MaterialAboutList getMaterialAboutList() {
        return list;
    }

    /** Builds the list anew through getMaterialAboutList(Context) and shows it. */
    protected void createCardList() {
        list = getMaterialAboutList(getContext());
        // Called while there is no view, before onCreateView or after onDestroyView, the new list
        // is only stored, and onCreateView rebuilds it anyway for the next view.
        if (recyclerView != null) {
            recyclerView.setAdapter(new CardsAdapter(list));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) inflater.inflate(R.layout.mal_material_about_content, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        createCardList();
        return recyclerView;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter == null) {
            presenter = createPresenter();
        }
        // The cast is unchecked, so the subclass must itself implement V for the presenter to use
        // it as its view.
        presenter.attachView((V) this);
    }

    @Override
    public void onDestroyView() {
        // Detaching here rather than in onDestroy stops the presenter from calling into the
        // fragment once its views are gone, while the presenter itself lives on.
        presenter.detachView();
        recyclerView = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    private static class CardsAdapter extends RecyclerView.Adapter<CardsAdapter.CardViewHolder> {
        private final MaterialAboutList list;

        CardsAdapter(MaterialAboutList list) {
            this.list = list;
        }

        @NonNull
        @Override
        public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CardViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.mal_material_about_list_card, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
            MaterialAboutCard card = list.getCards().get(position);
            holder.title.setText(card.getTitle());
            // Cards without a title hide the title view rather than leave an empty line.
            holder.title.setVisibility(card.getTitle() == null ? View.GONE : View.VISIBLE);
            if (card.getTitleColor() != 0) {
                holder.title.setTextColor(card.getTitleColor());
            }
            // Holders are recycled, so the rows of the card bound before are removed before this
            // card's items are added.
            holder.items.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(holder.itemView.getContext());
            for (MaterialAboutItem item : card.getItems()) {
                holder.items.addView(item.createView(inflater, holder.items));
            }
        }

        @Override
        public int getItemCount() {
            return list.getCards().size();
        }

        static class CardViewHolder extends RecyclerView.ViewHolder {
            final TextView title;
            final LinearLayout items;

            CardViewHolder(View view) {
                super(view);
                title = view.findViewById(R.id.mal_list_card_title);
                items = view.findViewById(R.id.mal_list_card_items);
            }
        }
    }
}
