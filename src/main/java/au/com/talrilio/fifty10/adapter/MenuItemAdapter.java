/*
 * Shows MenuItem objects as list rows and forwards a tapped row's item to the owner activity's
 * onOptionsItemSelected, so the list acts like an options menu. Rows are built by ArrayAdapter's
 * own getView from the given layout, and the three view ids passed to the constructor tell
 * MenuItemHolder where the icon, title and subtitle are.
 */
package au.com.talrilio.fifty10.adapter;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import au.com.talrilio.fifty10.BaseActivity;

import java.util.List;

public class MenuItemAdapter extends ArrayAdapter implements AdapterView.OnItemClickListener {

    List items;
    private BaseActivity owner;
    private int iconId;
    private int titleId;
    private int subtitleId;

    public MenuItemAdapter(final BaseActivity baseActivity, int layoutResourceId, int titleId, int subtitleId,
            int iconId, List items) {
        // titleId is ArrayAdapter's text field id, so the superclass fills it with the item's
        // toString before getView overwrites it with the title.
        super(baseActivity, layoutResourceId, titleId, items);
        this.titleId = titleId;
        this.subtitleId = subtitleId;
        this.iconId = iconId;
        this.items = items;
        this.owner = baseActivity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MenuItemHolder holder;

        if (convertView == null) {
            convertView = super.getView(position, convertView, parent);
            holder = new MenuItemHolder(convertView, iconId, titleId, subtitleId);

            convertView.setTag(holder);
        } else {
            holder = (MenuItemHolder) convertView.getTag();
        }

        MenuItem item = (MenuItem) items.get(position);
        holder.titleView.setText(item.getTitle());
        holder.subtitleView.setText(item.getTitleCondensed());
        // A condensed title of "-" means the item has no subtitle
        if (item.getTitleCondensed().equals("-")) {
            holder.subtitleView.setVisibility(View.GONE);
        } else {
            holder.subtitleView.setVisibility(View.VISIBLE);
        }
        holder.iconView.setImageDrawable(item.getIcon());
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        MenuItem item = (MenuItem) items.get(position);
        // The cast requires this listener to be registered on a ListView; setItemChecked marks the
        // row before the owner acts on the item.
        ListView listView = (ListView) parent;
        listView.setItemChecked(position, true);
        owner.onOptionsItemSelected(item);
    }
}
