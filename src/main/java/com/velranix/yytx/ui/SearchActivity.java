/*
 * Shows search results. On start it reads a keyword and a search type from the launching intent,
 * posts them to the product endpoint, and fills the list with the products parsed from the reply.
 * Each row shows name, price and image. Tapping a row opens the product page in WebActivity with
 * the logged-in user's session id appended, or opens LoginActivity when no user is logged in.
 */
package com.velranix.yytx.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.velranix.yytx.R;
import com.velranix.yytx.abs.AbsBaseActivity;
import com.velranix.yytx.abs.AbsBaseAdapter;
import com.velranix.yytx.common.App;
import com.velranix.yytx.common.HttpClient;
import com.velranix.yytx.common.HttpError;
import com.velranix.yytx.ui.Web.WebActivity;
import com.velranix.yytx.utils.TextToast;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends AbsBaseActivity {

    /**
     * Intent extra keys a caller sets to pass the keyword and the search type (an int) into this
     * screen.
     */
    public static String KEY_WORD_NAME="KEY_WORD_NAME";
    public static String KEY_SEARCH_TYPE="KEY_SEARCH_TYPE";
    private TextView tv_title;
    private ListView lv_search_content;
    private String KEY_WORD;
    private int SEARCH_TYPE;
    private List<Product> products;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void init() {

        findViewById(R.id.action_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent dataIntent = new Intent();
                // Returns result code 10086 with an empty intent before closing.
                setResult(10086, dataIntent);
                finish();
            }
        });
        tv_title = (TextView) findViewById(R.id.action_bar_title);
        tv_title.setText("搜索结果");

        lv_search_content = (ListView) findViewById(R.id.lv_search_content);

        // If either extra is present both are read: a missing keyword becomes null and a missing
        // type defaults to 1; with neither, the keyword is empty and the type is 1.
        if (getIntent().hasExtra(KEY_WORD_NAME)||getIntent().hasExtra(KEY_SEARCH_TYPE)){
            KEY_WORD=getIntent().getStringExtra(KEY_WORD_NAME);
            SEARCH_TYPE=getIntent().getIntExtra(KEY_SEARCH_TYPE,1);
        }else {
            KEY_WORD="";
            SEARCH_TYPE=1;
        }

        RequestParams params = new RequestParams();
        // The keyword goes out under the type parameter; the search parameter is customize for
        // type 2, rental for type 4, and empty for any other type, including the default 1.
        params.add("type", KEY_WORD);
        if (SEARCH_TYPE==2){
            params.add("search", "customize");
        }
        else if (SEARCH_TYPE==4)
            params.add("search","rental");
        else
            params.add("search","");

        HttpClient.postByForm("http://www.shop.example/index.php?route=rest/product", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                TextToast.longShow("加载数据失败！");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {

                try {
                    JSONObject baseObject = new JSONObject(responseString);
                    // Gson maps each object of the product array onto Product by field name; the
                    // array is taken as a string via optString and then parsed into the list.
                    Type type = new TypeToken<List<Product>>() {}.getType();
                    if (baseObject.optBoolean("success", false)) {
                        products = new Gson().fromJson(baseObject.optString("product", ""), type);

                        // If the product field is absent, Gson returns null for the empty string,
                        // size() throws, and the generic catch ends the handler with no message; a
                        // reply with success false also shows nothing.
                        if (products.size() == 0) {
                            TextToast.longShow("很抱歉，没有符合条件的结果...");
                        } else {
                            MyAdapter adapter = new MyAdapter(SearchActivity.this, products);
                            lv_search_content.setAdapter(adapter);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (Exception e){

                }

            }
        });


    }

    @Override
    public void onDataOk(String tag, String data) {

    }

    @Override
    public void onDataError(String tag, HttpError error) {

    }

    @Override
    public void onNetworkDisconnected() {
        TextToast.longShow("网络异常，请检查网络设置");
    }


    /**
     * Binds Product rows to item_search; getInfo is left empty and only getItemView fills the row.
     */
    private class MyAdapter extends AbsBaseAdapter<Product> {
        public MyAdapter(Context mContext, List<Product> data) {
            super(mContext, data);
        }

        @Override
        public int getItemLayoutID() {
            return R.layout.item_search;
        }

        @Override
        public void getInfo(Product data) {

        }

        @Override
        public View getItemView(final int position, View convertView, ViewHolder holder) {
            TextView  tv_price = (TextView) holder.findView(R.id.tv_search_price);
            TextView tv_name = (TextView) holder.findView(R.id.tv_search_title);
            SimpleDraweeView simpleDraweeView= (SimpleDraweeView) holder.findView(R.id.image_search_item);
            // Aspect ratio 1 keeps each product image square.
            simpleDraweeView.setAspectRatio(1);
            tv_name.setText(data.get(position).name);
            tv_price.setText(data.get(position).price);
            simpleDraweeView.setImageURI(Uri.parse(data.get(position).image));
            // The listener is set again on every bind, replacing the one left on a recycled row,
            // so it refers to the current position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (App.getLoginUser()!=null){
                        Intent webintent = new Intent(SearchActivity.this, WebActivity.class);
                        // The login check happens at tap time and the flags are appended with &,
                        // so an href such as ...?id=5 with session abc opens
                        // ...?id=5&isapp=1&sessionid=abc.
                        webintent.putExtra("url", data.get(position).href+"&isapp=1"+"&sessionid="+App.getLoginUser().sessionid);
                        startActivity(webintent);
                    }else {
                        Intent intent = new Intent(SearchActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                }
            });

            return convertView;
        }
    }

    /**
     * Holds one search result; Gson fills the fields from JSON keys of the same names and the
     * adapter displays them.
     */
    private class Product{
        public String name;
        public String price;
        public String image;
        public String href;
    }
}
