package au.com.talrilio.fifty10.games;

import android.view.View;
import android.widget.AdapterView;

import au.com.talrilio.fifty10.model.Shop;

class ShopItemClick implements AdapterView.OnItemClickListener {

	ShopItemClick(ShopsFragment owner) {
		this.owner = owner;
	}

	final ShopsFragment owner;

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// position is shifted by one because of the list header view; the header and footer
		// rows open nothing.
		if (position == 0 || position > owner.shopsAdapter.getCount())
			return;
		Shop shop = owner.shopsAdapter.getShop(position - 1);
		// Navigation uses the shop id rather than the list index, so sorting and filtering don't
		// affect it.
		owner.host.putValue("MESSAGE_GOTO_SHOP_DETAIL",
				shop.id);
	}
}
