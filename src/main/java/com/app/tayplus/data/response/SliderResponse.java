/*
 * Carries the slider items and three optional banner objects keyed popup_data, parking_data and
 * unsubscribe_data. Each banner type holds the same three keys, an id, a mobile_image and a
 * url_link, yet stays a separate class, so Gson builds the matching one for each key. A key absent
 * from the reply leaves its getter returning null.
 */
package com.app.tayplus.data.response;

import com.app.tayplus.data.SliderVO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SliderResponse {

  @SerializedName("status")
  private String status;

  @SerializedName("data")
  private List<SliderVO> dataList;

  @SerializedName("popup_data")
  private PopUpViewObj popUpViewObj;

  @SerializedName("parking_data")
  private ParkingAdViewObj parkingAdViewObj;

  @SerializedName("unsubscribe_data")
  private UnSubscribeAdViewObj unSubscribeAdViewObj;

  /**
   * Slider items come only from the data key, kept apart from the three banner objects.
   */
  public List<SliderVO> getDataList() {
    return dataList;
  }

  public ParkingAdViewObj getParkingAdViewObj() {
    return parkingAdViewObj;
  }

  public PopUpViewObj getPopUpViewObj() {
    return popUpViewObj;
  }

  public String getStatus() {
    return status;
  }

  public UnSubscribeAdViewObj getUnSubscribeAdViewObj() {
    return unSubscribeAdViewObj;
  }

  /**
   * The three banner classes have identical fields but no shared type, so changing a key in one
   * leaves the other two as they are.
   */
  public class UnSubscribeAdViewObj {

    @SerializedName("id")
    private int id;

    @SerializedName("mobile_image")
    private String mobileImage;

    @SerializedName("url_link")
    private String urlLink;

    /**
     * A missing id key reads as 0, while the two string fields read as null.
     */
    public int getId() {
      return id;
    }

    public String getMobileImage() {
      return mobileImage;
    }

    public String getUrlLink() {
      return urlLink;
    }
  }

  public class ParkingAdViewObj {

    @SerializedName("id")
    private int id;

    @SerializedName("mobile_image")
    private String mobileImage;

    @SerializedName("url_link")
    private String urlLink;

    public int getId() {
      return id;
    }

    public String getMobileImage() {
      return mobileImage;
    }

    public String getUrlLink() {
      return urlLink;
    }
  }

  public class PopUpViewObj {

    @SerializedName("id")
    private int id;

    @SerializedName("mobile_image")
    private String mobileImage;

    @SerializedName("url_link")
    private String urlLink;

    public int getId() {
      return id;
    }

    public String getMobileImage() {
      return mobileImage;
    }

    public String getUrlLink() {
      return urlLink;
    }
  }
}
