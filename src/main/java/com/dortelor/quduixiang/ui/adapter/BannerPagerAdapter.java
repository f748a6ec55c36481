/*
 * Supplies ViewPager pages that each show a banner image, a QR code built from the matching
 * InviteBean description, and the user's masked mobile number as the referrer. getCount reports a
 * very large number so the user can keep swiping, and instantiateItem folds each position back
 * into the lists with a modulo. Images load through Glide with an optional rounded-corner
 * transform, and a tap reports the folded index to an OnClickImagesListener.
 */
package com.dortelor.quduixiang.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzj.gallery.library.transformer.CornerTransform;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.model.InviteBean;
import com.dortelor.quduixiang.util.QrCodeUtil;
import com.dortelor.quduixiang.util.SpUtils;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    //默认加载错误图片
    private int defaultImg = R.mipmap.ic_banner_error;
    private Context mContext;
    private List<String> mList;
    private OnClickImagesListener mImagesListener;
    /**
     * -1 means no rounding; any other value is passed to CornerTransform as the corner size.
     */
    private int mRoundCorners = -1;

    private List<InviteBean.ResultBean> resultBeanList;

    public BannerPagerAdapter(List<String> list, Context context, List<InviteBean.ResultBean> resultBeanList) {
        this.mList = list;
        this.mContext = context;
        this.resultBeanList = resultBeanList;
    }

    /**
     * 默认图片
     *
     * @param defaultImg
     */
    public void setDefaultImg(int defaultImg) {
        this.defaultImg = defaultImg;
    }

    /**
     * 圆角
     *
     * @param mRoundCorners
     */
    public void setmRoundCorners(int mRoundCorners) {
        this.mRoundCorners = mRoundCorners;
    }

    public void setOnClickImagesListener(OnClickImagesListener imgListener) {
        this.mImagesListener = imgListener;
    }

    @Override
    public int getCount() {
        // The large fixed count lets swiping go on well past the real list. For example, with 3
        // images, position 7 folds to 7 % 3 = 1 and shows image 1.
        return 500000;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        final View view = inflater.inflate(R.layout.banner_img_layout_1, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.img);
        TextView tv_invite = (TextView) view.findViewById(R.id.tv_invite);
        ImageView iv_code = (ImageView) view.findViewById(R.id.iv_code);
        String phone = SpUtils.getInstance().getString("mobile", "");
        // Replaces the characters at indexes 4 to 6 with '*', and the length check guarantees all
        // three exist; for example, 12345678901 becomes 1234***8901. An empty or short number
        // shows a not-bound message instead.
        if (!TextUtils.isEmpty(phone) && phone.length() > 6) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < phone.length(); i++) {
                char c = phone.charAt(i);
                if (i >= 4 && i <= 6) {
                    c = '*';
                    builder.append(c);
                } else {
                    builder.append(c);
                }
            }
            tv_invite.setText("推荐人:" + builder.toString());
        } else {
            tv_invite.setText("推荐人:当前用户手机号未绑定");
        }
        // mList must be non-empty, and resultBeanList needs an entry at every index mList has,
        // because the same index picks both the image and the QR text.
        final int index = position % mList.size();
        iv_code.setImageBitmap(QrCodeUtil.createQRCode(resultBeanList.get(index).description));
        LoadImage(mList.get(index), imageView);
        // The listener is read at click time and receives the folded index, not the pager
        // position.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mImagesListener.onImagesClick(index);
            }
        });
        container.addView(view);
        return view;
    }

    public void LoadImage(String path, ImageView imageView) {
        // Both branches use the placeholder, fitCenter and SOURCE disk caching; only the rounded
        // case adds the corner transform.
        if (mRoundCorners == -1) {
            Glide.with(mContext).load(path)
                    .fitCenter()
                    .dontAnimate()
                    .placeholder(defaultImg)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        } else {
            Glide.with(mContext).load(path)
                    .fitCenter()
                    .dontAnimate()
                    .placeholder(defaultImg)
                    .transform(new CornerTransform(mContext, mRoundCorners))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        }
    }

    public interface OnClickImagesListener {
        void onImagesClick(int position);
    }
}
