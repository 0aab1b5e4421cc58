/*
 * Supplies the fixed menu: a lazily created shared instance returns a fresh list of twelve MenuVO
 * items, each pairing a drawable resource id with a label.
 */
package com.app.tayplus.data;

import com.app.tayplus.R;

import java.util.ArrayList;
import java.util.List;

public class StaticDataProvider {

    private static StaticDataProvider instance;


    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static StaticDataProvider getObjInstance() {

        if (instance == null) {
            instance = new StaticDataProvider();
        }

        return instance;
    }


    /**
     * Each call builds a new list and new items, so a caller that changes its list leaves other
     * callers' lists untouched.
     */
    public List<MenuVO> getMenuItemList() {

        List<MenuVO> menuItemList = new ArrayList<>();

        MenuVO profile = new MenuVO(R.drawable.ic_person_24dp, "Profile");

        MenuVO premium = new MenuVO(R.drawable.premium, "Premium");
        MenuVO channel = new MenuVO(R.drawable.channel, "Channel");
        MenuVO kyitHlae = new MenuVO(R.drawable.lucky_draw, "Kyit Hlae");
        MenuVO reward = new MenuVO(R.drawable.reward, "Reward");
        MenuVO library = new MenuVO(R.drawable.library, "Library");
        MenuVO recent = new MenuVO(R.drawable.recent, "Recent");
        MenuVO download = new MenuVO(R.drawable.download, "Download");
        MenuVO feedback = new MenuVO(R.drawable.feedback, "Feedback");
        MenuVO faq = new MenuVO(R.drawable.faq, "FAQ");
        MenuVO service = new MenuVO(R.drawable.service_icon, "Service");
        MenuVO signOut = new MenuVO(R.drawable.sign_out, "Sign Out");

        // List position follows the add order: Profile at index 0, Kyit Hlae at 3, Sign Out at 11.
        menuItemList.add(profile);
        menuItemList.add(premium);
        menuItemList.add(channel);
        menuItemList.add(kyitHlae);
        menuItemList.add(reward);
        menuItemList.add(library);
        menuItemList.add(recent);
        menuItemList.add(download);
        menuItemList.add(feedback);
        menuItemList.add(faq);
        menuItemList.add(service);
        menuItemList.add(signOut);

        return menuItemList;
    }
}
