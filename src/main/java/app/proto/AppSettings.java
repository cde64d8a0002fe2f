package app.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class AppSettings extends GeneratedMessageLite<AppSettings, AppSettings.Builder>
    implements MessageLiteOrBuilder {
  /**
   * <code>bool developerSettingsEnabled = 1;</code>
   */
  public static final int DEVELOPERSETTINGSENABLED_FIELD_NUMBER = 1;
  private boolean developerSettingsEnabled_;
  /**
   * <code>bool homeDelivery = 2;</code>
   */
  public static final int HOMEDELIVERY_FIELD_NUMBER = 2;
  private boolean homeDelivery_;
  /**
   * <code>bool wishlistEnabled = 3;</code>
   */
  public static final int WISHLISTENABLED_FIELD_NUMBER = 3;
  private boolean wishlistEnabled_;
  /**
   * <code>bool basketProgressBarEnabled = 4;</code>
   */
  public static final int BASKETPROGRESSBARENABLED_FIELD_NUMBER = 4;
  private boolean basketProgressBarEnabled_;
  /**
   * <code>bool StudentDiscountEnabled = 5;</code>
   */
  public static final int STUDENTDISCOUNTENABLED_FIELD_NUMBER = 5;
  private boolean studentDiscountEnabled_;
  /**
   * <code>bool LocationVerification = 6;</code>
   */
  public static final int LOCATIONVERIFICATION_FIELD_NUMBER = 6;
  private boolean locationVerification_;
  /**
   * <code>bool ShowCategoryInProductDetails = 7;</code>
   */
  public static final int SHOWCATEGORYINPRODUCTDETAILS_FIELD_NUMBER = 7;
  private boolean showCategoryInProductDetails_;
  /**
   * <code>float distanceToStore = 8;</code>
   */
  public static final int DISTANCETOSTORE_FIELD_NUMBER = 8;
  private float distanceToStore_;
  /**
   * <code>int64 periodOfValidity = 9;</code>
   */
  public static final int PERIODOFVALIDITY_FIELD_NUMBER = 9;
  private long periodOfValidity_;
  /**
   * Repeated field number 10.
   */
  public static final int STOREOVERRIDES_FIELD_NUMBER = 10;
  private Internal.ProtobufList<StoreOverride> storeOverrides_ = emptyProtobufList();
  /**
   * <code>bool GeofencingEnabled = 11;</code>
   */
  public static final int GEOFENCINGENABLED_FIELD_NUMBER = 11;
  private boolean geofencingEnabled_;
  /**
   * <code>int64 GeofencingUpdateInterval = 12;</code>
   */
  public static final int GEOFENCINGUPDATEINTERVAL_FIELD_NUMBER = 12;
  private long geofencingUpdateInterval_;

  /**
   * <code>bool developerSettingsEnabled = 1;</code>
   * @return The developerSettingsEnabled.
   */
  public boolean getDeveloperSettingsEnabled() {
    return developerSettingsEnabled_;
  }
  /**
   * <code>bool homeDelivery = 2;</code>
   * @return The homeDelivery.
   */
  public boolean getHomeDelivery() {
    return homeDelivery_;
  }
  /**
   * <code>bool wishlistEnabled = 3;</code>
   * @return The wishlistEnabled.
   */
  public boolean getWishlistEnabled() {
    return wishlistEnabled_;
  }
  /**
   * <code>bool basketProgressBarEnabled = 4;</code>
   * @return The basketProgressBarEnabled.
   */
  public boolean getBasketProgressBarEnabled() {
    return basketProgressBarEnabled_;
  }
  /**
   * <code>bool StudentDiscountEnabled = 5;</code>
   * @return The studentDiscountEnabled.
   */
  public boolean getStudentDiscountEnabled() {
    return studentDiscountEnabled_;
  }
  /**
   * <code>bool LocationVerification = 6;</code>
   * @return The locationVerification.
   */
  public boolean getLocationVerification() {
    return locationVerification_;
  }
  /**
   * <code>bool ShowCategoryInProductDetails = 7;</code>
   * @return The showCategoryInProductDetails.
   */
  public boolean getShowCategoryInProductDetails() {
    return showCategoryInProductDetails_;
  }
  /**
   * <code>float distanceToStore = 8;</code>
   * @return The distanceToStore.
   */
  public float getDistanceToStore() {
    return distanceToStore_;
  }
  /**
   * <code>int64 periodOfValidity = 9;</code>
   * @return The periodOfValidity.
   */
  public long getPeriodOfValidity() {
    return periodOfValidity_;
  }
  /**
   * Repeated field number 10.
   */
  public List<StoreOverride> getStoreOverridesList() {
    return storeOverrides_;
  }
  /**
   * <code>bool GeofencingEnabled = 11;</code>
   * @return The geofencingEnabled.
   */
  public boolean getGeofencingEnabled() {
    return geofencingEnabled_;
  }
  /**
   * <code>int64 GeofencingUpdateInterval = 12;</code>
   * @return The geofencingUpdateInterval.
   */
  public long getGeofencingUpdateInterval() {
    return geofencingUpdateInterval_;
  }

  public static AppSettings parseFrom(InputStream input) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static AppSettings defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static AppSettings getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * <code>bool developerSettingsEnabled = 1;</code>
   * @param value The developerSettingsEnabled to set.
   */
  public static void setDeveloperSettingsEnabled(AppSettings message, boolean value) {
    
    message.developerSettingsEnabled_ = value;
  }
  /**
   * <code>bool homeDelivery = 2;</code>
   * @param value The homeDelivery to set.
   */
  public static void setHomeDelivery(AppSettings message, boolean value) {
    
    message.homeDelivery_ = value;
  }
  /**
   * <code>bool wishlistEnabled = 3;</code>
   * @param value The wishlistEnabled to set.
   */
  public static void setWishlistEnabled(AppSettings message, boolean value) {
    
    message.wishlistEnabled_ = value;
  }
  /**
   * <code>bool basketProgressBarEnabled = 4;</code>
   * @param value The basketProgressBarEnabled to set.
   */
  public static void setBasketProgressBarEnabled(AppSettings message, boolean value) {
    
    message.basketProgressBarEnabled_ = value;
  }
  /**
   * <code>bool StudentDiscountEnabled = 5;</code>
   * @param value The studentDiscountEnabled to set.
   */
  public static void setStudentDiscountEnabled(AppSettings message, boolean value) {
    
    message.studentDiscountEnabled_ = value;
  }
  /**
   * <code>bool LocationVerification = 6;</code>
   * @param value The locationVerification to set.
   */
  public static void setLocationVerification(AppSettings message, boolean value) {
    
    message.locationVerification_ = value;
  }
  /**
   * <code>bool ShowCategoryInProductDetails = 7;</code>
   * @param value The showCategoryInProductDetails to set.
   */
  public static void setShowCategoryInProductDetails(AppSettings message, boolean value) {
    
    message.showCategoryInProductDetails_ = value;
  }
  /**
   * <code>float distanceToStore = 8;</code>
   * @param value The distanceToStore to set.
   */
  public static void setDistanceToStore(AppSettings message, float value) {
    
    message.distanceToStore_ = value;
  }
  /**
   * <code>int64 periodOfValidity = 9;</code>
   * @param value The periodOfValidity to set.
   */
  public static void setPeriodOfValidity(AppSettings message, long value) {
    
    message.periodOfValidity_ = value;
  }
  /**
   * Repeated field number 10.
   * @param values The storeOverrides to add.
   */
  public static void addAllStoreOverrides(AppSettings message, Iterable values) {
    // Copy the list before the first write, then append every element and
    // roll back the appended ones if a null element is found.
    Internal.ProtobufList<StoreOverride> overrides = message.storeOverrides_;
    if (!overrides.isModifiable()) {
      int size = overrides.size();
      message.storeOverrides_ = overrides.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
    }
    List list = message.storeOverrides_;
    Objects.requireNonNull(values);
    if (values instanceof LazyStringList) {
      List elements = ((LazyStringList) values).getUnderlyingElements();
      LazyStringList lazyList = (LazyStringList) list;
      int start = list.size();
      for (Object element : elements) {
        if (element == null) {
          String error = new StringBuilder("Element at index ").append(lazyList.size() - start).append(" is null.")
              .toString();
          int index = lazyList.size();
          while (--index >= start) {
            lazyList.remove(index);
          }
          throw new NullPointerException(error);
        }
        if (element instanceof ByteString) {
          lazyList.add((ByteString) element);
          continue;
        }
        lazyList.add((String) element);
      }
    } else if (values instanceof Internal.ProtobufList) {
      list.addAll((Collection) values);
    } else {
      if (list instanceof ArrayList && values instanceof Collection) {
        ArrayList arrayList = (ArrayList) list;
        int size = list.size();
        arrayList.ensureCapacity(((Collection) values).size() + size);
      }
      int start = list.size();
      for (Object element : values) {
        if (element == null) {
          String error = new StringBuilder("Element at index ").append(list.size() - start)
              .append(" is null.").toString();
          int index = list.size();
          while (--index >= start) {
            list.remove(index);
          }
          throw new NullPointerException(error);
        }
        list.add(element);
      }
    }
  }
  /**
   * <code>bool GeofencingEnabled = 11;</code>
   * @param value The geofencingEnabled to set.
   */
  public static void setGeofencingEnabled(AppSettings message, boolean value) {
    
    message.geofencingEnabled_ = value;
  }
  /**
   * <code>int64 GeofencingUpdateInterval = 12;</code>
   * @param value The geofencingUpdateInterval to set.
   */
  public static void setGeofencingUpdateInterval(AppSettings message, long value) {
    
    message.geofencingUpdateInterval_ = value;
  }

  @java.lang.Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new AppSettings();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {
          "developerSettingsEnabled_",
          "homeDelivery_",
          "wishlistEnabled_",
          "basketProgressBarEnabled_",
          "studentDiscountEnabled_",
          "locationVerification_",
          "showCategoryInProductDetails_",
          "distanceToStore_",
          "periodOfValidity_",
          "storeOverrides_",
          StoreOverride.class,
          "geofencingEnabled_",
          "geofencingUpdateInterval_",
        };
        String info =
            "\u0000\f\u0000\u0000\u0001\f\f\u0000\u0001\u0000\u0001\u0007\u0002\u0007\u0003\u0007\u0004\u0007"
                + "\u0005\u0007\u0006\u0007\u0007\u0007\b\u0001\t\u0002\n\u001b\u000b\u0007\f\u0002";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<AppSettings> parser = PARSER;
        if (parser == null) {
          synchronized (AppSettings.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<AppSettings>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
    }
    }
    throw new UnsupportedOperationException();
  }

  private static final AppSettings DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new AppSettings();
    GeneratedMessageLite.registerDefaultInstance(
        AppSettings.class, DEFAULT_INSTANCE);
  }

  private static volatile Parser<AppSettings> PARSER;

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        AppSettings, Builder> implements
      MessageLiteOrBuilder {
    public Builder() {
      super(defaultInstance());
    }

    public boolean getDeveloperSettingsEnabled() {
      return instance.getDeveloperSettingsEnabled();
    }
    public Builder setDeveloperSettingsEnabled(boolean value) {
      copyOnWrite();
      AppSettings.setDeveloperSettingsEnabled(instance, value);
      return this;
    }
    public boolean getHomeDelivery() {
      return instance.getHomeDelivery();
    }
    public Builder setHomeDelivery(boolean value) {
      copyOnWrite();
      AppSettings.setHomeDelivery(instance, value);
      return this;
    }
    public boolean getWishlistEnabled() {
      return instance.getWishlistEnabled();
    }
    public Builder setWishlistEnabled(boolean value) {
      copyOnWrite();
      AppSettings.setWishlistEnabled(instance, value);
      return this;
    }
    public boolean getBasketProgressBarEnabled() {
      return instance.getBasketProgressBarEnabled();
    }
    public Builder setBasketProgressBarEnabled(boolean value) {
      copyOnWrite();
      AppSettings.setBasketProgressBarEnabled(instance, value);
      return this;
    }
    public boolean getStudentDiscountEnabled() {
      return instance.getStudentDiscountEnabled();
    }
    public Builder setStudentDiscountEnabled(boolean value) {
      copyOnWrite();
      AppSettings.setStudentDiscountEnabled(instance, value);
      return this;
    }
    public boolean getLocationVerification() {
      return instance.getLocationVerification();
    }
    public Builder setLocationVerification(boolean value) {
      copyOnWrite();
      AppSettings.setLocationVerification(instance, value);
      return this;
    }
    public boolean getShowCategoryInProductDetails() {
      return instance.getShowCategoryInProductDetails();
    }
    public Builder setShowCategoryInProductDetails(boolean value) {
      copyOnWrite();
      AppSettings.setShowCategoryInProductDetails(instance, value);
      return this;
    }
    public float getDistanceToStore() {
      return instance.getDistanceToStore();
    }
    public Builder setDistanceToStore(float value) {
      copyOnWrite();
      AppSettings.setDistanceToStore(instance, value);
      return this;
    }
    public long getPeriodOfValidity() {
      return instance.getPeriodOfValidity();
    }
    public Builder setPeriodOfValidity(long value) {
      copyOnWrite();
      AppSettings.setPeriodOfValidity(instance, value);
      return this;
    }
    public boolean getGeofencingEnabled() {
      return instance.getGeofencingEnabled();
    }
    public Builder setGeofencingEnabled(boolean value) {
      copyOnWrite();
      AppSettings.setGeofencingEnabled(instance, value);
      return this;
    }
    public long getGeofencingUpdateInterval() {
      return instance.getGeofencingUpdateInterval();
    }
    public Builder setGeofencingUpdateInterval(long value) {
      copyOnWrite();
      AppSettings.setGeofencingUpdateInterval(instance, value);
      return this;
    }
    public Builder addAllStoreOverrides(Iterable<? extends StoreOverride> values) {
      copyOnWrite();
      AppSettings.addAllStoreOverrides(instance, values);
      return this;
    }
  }
  public static final class StoreOverride extends
      GeneratedMessageLite<
          StoreOverride, StoreOverride.Builder> implements
      MessageLiteOrBuilder {
    public static final int STOREID_FIELD_NUMBER = 1;
    public static final int STORENAME_FIELD_NUMBER = 2;
    public static final int LATITUDE_FIELD_NUMBER = 3;
    public static final int LONGITUDE_FIELD_NUMBER = 4;

    // <code>string StoreId = 1;</code>
    private String storeId_ = "";
    /**
     * <code>string StoreId = 1;</code>
     * @return The storeId.
     */
    public String getStoreId() {
      return storeId_;
    }
    /**
     * <code>string StoreId = 1;</code>
     * @param value The storeId to set.
     */
    public static void setStoreId(StoreOverride message,
        String value) {
      Objects.requireNonNull(value);

      message.storeId_ = value;
    }
   
    // <code>string StoreName = 2;</code>
    private String storeName_ = "";
    /**
     * <code>string StoreName = 2;</code>
     * @return The storeName.
     */
    public String getStoreName() {
      return storeName_;
    }
    /**
     * <code>string StoreName = 2;</code>
     * @param value The storeName to set.
     */
    public static void setStoreName(StoreOverride message,
        String value) {
      Objects.requireNonNull(value);

      message.storeName_ = value;
    }
 
    // <code>double Latitude = 3;</code>
    private double latitude_;
    /**
     * <code>double Latitude = 3;</code>
     * @return The latitude.
     */
    public double getLatitude() {
      return latitude_;
    }
    /**
     * <code>double Latitude = 3;</code>
     * @param value The latitude to set.
     */
    public static void setLatitude(StoreOverride message, double value) {
      
      message.latitude_ = value;
    }
 
    // <code>double Longitude = 4;</code>
    private double longitude_;
    /**
     * <code>double Longitude = 4;</code>
     * @return The longitude.
     */
    public double getLongitude() {
      return longitude_;
    }
    /**
     * <code>double Longitude = 4;</code>
     * @param value The longitude to set.
     */
    public static void setLongitude(StoreOverride message, double value) {
      
      message.longitude_ = value;
    }

    public static StoreOverride defaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new StoreOverride();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "storeId_",
              "storeName_",
              "latitude_",
              "longitude_",
            };
            String info =
                "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0000\u0004\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<StoreOverride> parser = PARSER;
          if (parser == null) {
            synchronized (StoreOverride.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new GeneratedMessageLite.DefaultInstanceBasedParser<StoreOverride>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
          return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
          return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final StoreOverride DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new StoreOverride();
      GeneratedMessageLite.registerDefaultInstance(
          StoreOverride.class, DEFAULT_INSTANCE);
    }

    private static volatile Parser<StoreOverride> PARSER;

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          StoreOverride, Builder> implements
        MessageLiteOrBuilder {
      public Builder() {
        super(defaultInstance());
      }

      public Builder setStoreId(String value) {
        copyOnWrite();
        StoreOverride.setStoreId(instance, value);
        return this;
      }
      public Builder setStoreName(String value) {
        copyOnWrite();
        StoreOverride.setStoreName(instance, value);
        return this;
      }
      public Builder setLatitude(double value) {
        copyOnWrite();
        StoreOverride.setLatitude(instance, value);
        return this;
      }
      public Builder setLongitude(double value) {
        copyOnWrite();
        StoreOverride.setLongitude(instance, value);
        return this;
      }
    }
  }
 
}
