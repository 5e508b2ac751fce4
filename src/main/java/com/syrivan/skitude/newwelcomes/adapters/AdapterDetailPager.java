/*
 * Builds the welcome pager's pages, one per WelcomePojo, by inflating item_pager_detail and
 * filling its title and description. The first page shows the logo view in place of the title.
 * WelcomePojo carries a drawable id that this adapter never displays; WelcomeActivity uses it for
 * the background behind the pager.
 */
package com.syrivan.skitude.newwelcomes.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.syrivan.skitude.R;
import com.syrivan.skitudelibrary.apputils.Utils;

import java.util.ArrayList;

public class AdapterDetailPager extends PagerAdapter {

    private Context mContext;
    /**
     * Kept by reference. getCount reads its size on each call, and a pager position is a direct
     * index into it.
     */
    private ArrayList<WelcomePojo> mList;
    private LayoutInflater inflater;

    public AdapterDetailPager(Context context, ArrayList<WelcomePojo> list) {
        mContext = context;
        mList = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated root view as the page key, so an identity check is
        // enough.
        return (view == object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated with attachToRoot false, so the explicit container.addView below is what puts
        // the page into the pager.
        View itemView = inflater.inflate(R.layout.item_pager_detail, container, false);
        WelcomePojo pojo = mList.get(position);

        ImageView imageLogo = itemView.findViewById(R.id.image_logo);
        TextView title = itemView.findViewById(R.id.title);
        TextView description = itemView.findViewById(R.id.description);

        // Position 0 is the logo slide, which is why WelcomeActivity passes an empty title for it.
        if(position==0){
            imageLogo.setVisibility(View.VISIBLE);
            title.setVisibility(View.GONE);
        }else{
            imageLogo.setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
        }

        title.setText(pojo.getTitle());
        description.setText(pojo.getDesc());

        container.addView(itemView);

        // The page-wide Regular font is applied first and the title's Light face is set
        // afterwards.
        Utils.setFontToView(mContext, itemView,  "fonts/Ubuntu-Regular.ttf");
        // The Light typeface is loaded from assets again each time a page is built.
        Typeface myBlackTypeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/Ubuntu-Light.ttf");
        title.setTypeface(myBlackTypeface);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added; object is that view, the same key checked
        // by isViewFromObject.
        container.removeView((RelativeLayout) object);
    }

    public static class WelcomePojo {

        String title;
        String desc;
        /**
         * Resource id of the slide's background drawable, read by WelcomeActivity rather than this
         * adapter.
         */
        int imageResID;

        public WelcomePojo(String title, String desc, int imageResID) {
            this.title = title;
            this.desc = desc;
            this.imageResID = imageResID;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getImageResID() {
            return imageResID;
        }

        public void setImageResID(int imageResID) {
            this.imageResID = imageResID;
        }
    }
}
