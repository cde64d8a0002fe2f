/*
 * Binds one purchase row: three text views for date, price and store, and a RecyclerView for the
 * purchase's products. inflate builds the row from R.layout.sl_purchased_item, attaches it if
 * asked, and then passes the root to bind. bind casts the root and looks up the four children by
 * id. The constructor is public, so a caller may also pass views directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dralavia.sdk.databinding.RequiredViews;
import com.hm.weekday.R;

/**
 * A purchase of the history (R.layout.sl_purchased_item): date, amount, store and the products.
 */
public final class PurchasedItemBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView purchasedDate;
    @NonNull public final TextView purchasedPrice;
    @NonNull public final TextView purchasedStore;
    @NonNull public final RecyclerView purchasedItemsRecycler;

    public PurchasedItemBinding(@NonNull LinearLayout rootView, @NonNull TextView purchasedDate,
            @NonNull TextView purchasedPrice, @NonNull TextView purchasedStore,
            @NonNull RecyclerView purchasedItemsRecycler) {
        this.rootView = rootView;
        this.purchasedDate = purchasedDate;
        this.purchasedPrice = purchasedPrice;
        this.purchasedStore = purchasedStore;
        this.purchasedItemsRecycler = purchasedItemsRecycler;
    }

    @NonNull @Override public View getRoot() { return rootView; }

    @NonNull
    public static PurchasedItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, LayoutInflater returns the inflated root itself, which bind
        // needs. With true it would return the parent. The parent still supplies the layout
        // params.
        View root = inflater.inflate(R.layout.sl_purchased_item, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static PurchasedItemBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout. The lookups pass their views in the constructor's order
        // of date, price, store and recycler.
        return new PurchasedItemBinding((LinearLayout) rootView, RequiredViews.find(rootView, R.id.purchasedDate),
                RequiredViews.find(rootView, R.id.purchasedPrice), RequiredViews.find(rootView, R.id.purchasedStore),
                RequiredViews.find(rootView, R.id.purchasedItemsRecycler));
    }
}
