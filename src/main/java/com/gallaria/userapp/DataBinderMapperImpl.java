/*
 * Turns Android layout resource ids and root-view tags into data binding objects for 37 layouts,
 * for use by the androidx data binding runtime. A call to getDataBinder maps the R.layout id to a
 * small local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the view's tag is
 * the expected "layout/<name>_0" string and builds the matching binding class. getLayoutId works
 * in the opposite direction, from a tag string back to the R.layout id, through
 * InnerLayoutIdLookup. convertBrIdToString maps a numeric property id to its name through
 * InnerBrLookup, and collectDependencies adds the base adapters mapper. Supporting another layout
 * takes a constant, an entry in both tables and a switch case, all of which must agree on the same
 * name.
 */
package com.gallaria.userapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallaria.userapp.databinding.ActivityApplicationBindingImpl;
import com.gallaria.userapp.databinding.ActivityBookingHistoryBindingImpl;
import com.gallaria.userapp.databinding.ActivityBookingHistoryDetailsBindingImpl;
import com.gallaria.userapp.databinding.ActivityBookingRatingBindingImpl;
import com.gallaria.userapp.databinding.ActivityBookingSocketDetailsBindingImpl;
import com.gallaria.userapp.databinding.ActivityClientSupportBindingImpl;
import com.gallaria.userapp.databinding.ActivityConnectionLogBindingImpl;
import com.gallaria.userapp.databinding.ActivityCreditsScreenBindingImpl;
import com.gallaria.userapp.databinding.ActivityDashboardBindingImpl;
import com.gallaria.userapp.databinding.ActivityDriverAcceptedChatBindingImpl;
import com.gallaria.userapp.databinding.ActivityEverythingokBindingImpl;
import com.gallaria.userapp.databinding.ActivityLoginBindingImpl;
import com.gallaria.userapp.databinding.ActivityOntheWaybookingHistoryBindingImpl;
import com.gallaria.userapp.databinding.ActivityPayByStripBindingImpl;
import com.gallaria.userapp.databinding.ActivityPaymentBindingImpl;
import com.gallaria.userapp.databinding.ActivityPaymentConfirmationBindingImpl;
import com.gallaria.userapp.databinding.ActivityPaymentDetailsBindingImpl;
import com.gallaria.userapp.databinding.ActivityPaymentListBindingImpl;
import com.gallaria.userapp.databinding.ActivityRateBookingOldBindingImpl;
import com.gallaria.userapp.databinding.ActivityReferaFriendBindingImpl;
import com.gallaria.userapp.databinding.ActivityRegisterBindingImpl;
import com.gallaria.userapp.databinding.ActivityTicketReplyBindingImpl;
import com.gallaria.userapp.databinding.ActivityTicketsBindingImpl;
import com.gallaria.userapp.databinding.ActivityTicketsHistoryBindingImpl;
import com.gallaria.userapp.databinding.AllBookingDataListBindingImpl;
import com.gallaria.userapp.databinding.CreateCardSourceActivityBindingImpl;
import com.gallaria.userapp.databinding.FragmentMapBindingImpl;
import com.gallaria.userapp.databinding.OnTheWayActivityBindingImpl;
import com.gallaria.userapp.databinding.RowCarTypeBindingImpl;
import com.gallaria.userapp.databinding.RowCarTypeoldBindingImpl;
import com.gallaria.userapp.databinding.RowChatBindingImpl;
import com.gallaria.userapp.databinding.RowChatListBindingImpl;
import com.gallaria.userapp.databinding.RowConnectionLogBindingImpl;
import com.gallaria.userapp.databinding.RowExtraBindingImpl;
import com.gallaria.userapp.databinding.RowPaymentsListBindingImpl;
import com.gallaria.userapp.databinding.RowSearchAddressBindingImpl;
import com.gallaria.userapp.databinding.SourcesListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every lookup reads static tables that are filled once, when the class
 * or its nested holder classes are initialised.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, so
   * 0 can only mean the layout id is not one of these layouts.
   */
  private static final int LAYOUT_ACTIVITYAPPLICATION = 1;

  private static final int LAYOUT_ACTIVITYBOOKINGHISTORY = 2;

  private static final int LAYOUT_ACTIVITYBOOKINGHISTORYDETAILS = 3;

  private static final int LAYOUT_ACTIVITYBOOKINGRATING = 4;

  private static final int LAYOUT_ACTIVITYBOOKINGSOCKETDETAILS = 5;

  private static final int LAYOUT_ACTIVITYCLIENTSUPPORT = 6;

  private static final int LAYOUT_ACTIVITYCONNECTIONLOG = 7;

  private static final int LAYOUT_ACTIVITYCREDITSSCREEN = 8;

  private static final int LAYOUT_ACTIVITYDASHBOARD = 9;

  private static final int LAYOUT_ACTIVITYDRIVERACCEPTEDCHAT = 10;

  private static final int LAYOUT_ACTIVITYEVERYTHINGOK = 11;

  private static final int LAYOUT_ACTIVITYLOGIN = 12;

  private static final int LAYOUT_ACTIVITYONTHEWAYBOOKINGHISTORY = 13;

  private static final int LAYOUT_ACTIVITYPAYBYSTRIP = 14;

  private static final int LAYOUT_ACTIVITYPAYMENT = 15;

  private static final int LAYOUT_ACTIVITYPAYMENTCONFIRMATION = 16;

  private static final int LAYOUT_ACTIVITYPAYMENTDETAILS = 17;

  private static final int LAYOUT_ACTIVITYPAYMENTLIST = 18;

  private static final int LAYOUT_ACTIVITYRATEBOOKINGOLD = 19;

  private static final int LAYOUT_ACTIVITYREFERAFRIEND = 20;

  private static final int LAYOUT_ACTIVITYREGISTER = 21;

  private static final int LAYOUT_ACTIVITYTICKETREPLY = 22;

  private static final int LAYOUT_ACTIVITYTICKETS = 23;

  private static final int LAYOUT_ACTIVITYTICKETSHISTORY = 24;

  private static final int LAYOUT_ALLBOOKINGDATALIST = 25;

  private static final int LAYOUT_CREATECARDSOURCEACTIVITY = 26;

  private static final int LAYOUT_FRAGMENTMAP = 27;

  private static final int LAYOUT_ONTHEWAYACTIVITY = 28;

  private static final int LAYOUT_ROWCARTYPE = 29;

  private static final int LAYOUT_ROWCARTYPEOLD = 30;

  private static final int LAYOUT_ROWCHAT = 31;

  private static final int LAYOUT_ROWCHATLIST = 32;

  private static final int LAYOUT_ROWCONNECTIONLOG = 33;

  private static final int LAYOUT_ROWEXTRA = 34;

  private static final int LAYOUT_ROWPAYMENTSLIST = 35;

  private static final int LAYOUT_ROWSEARCHADDRESS = 36;

  /**
   * The highest constant, 37, equals the number of layouts, so each layout has its own constant in
   * the range 1 to 37.
   */
  private static final int LAYOUT_SOURCESLISTITEM = 37;

  /**
   * Keyed by R.layout resource id, with one of the local constants above as the value; 37 is the
   * initial capacity, matching the number of puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(37);

  static {
    // Each put pairs a resource id with exactly one constant, so two layouts can never reach the
    // same switch case in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_application, LAYOUT_ACTIVITYAPPLICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_booking_history, LAYOUT_ACTIVITYBOOKINGHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_booking_history_details, LAYOUT_ACTIVITYBOOKINGHISTORYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_booking_rating, LAYOUT_ACTIVITYBOOKINGRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_booking_socket_details, LAYOUT_ACTIVITYBOOKINGSOCKETDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_client_support, LAYOUT_ACTIVITYCLIENTSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_connection_log, LAYOUT_ACTIVITYCONNECTIONLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_credits_screen, LAYOUT_ACTIVITYCREDITSSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dashboard, LAYOUT_ACTIVITYDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_driver_accepted_chat, LAYOUT_ACTIVITYDRIVERACCEPTEDCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_everythingok, LAYOUT_ACTIVITYEVERYTHINGOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onthe_waybooking_history, LAYOUT_ACTIVITYONTHEWAYBOOKINGHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_by_strip, LAYOUT_ACTIVITYPAYBYSTRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment, LAYOUT_ACTIVITYPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_confirmation, LAYOUT_ACTIVITYPAYMENTCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_details, LAYOUT_ACTIVITYPAYMENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_list, LAYOUT_ACTIVITYPAYMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rate_booking_old, LAYOUT_ACTIVITYRATEBOOKINGOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_refera_friend, LAYOUT_ACTIVITYREFERAFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ticket_reply, LAYOUT_ACTIVITYTICKETREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tickets, LAYOUT_ACTIVITYTICKETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tickets_history, LAYOUT_ACTIVITYTICKETSHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.all_booking_data_list, LAYOUT_ALLBOOKINGDATALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_card_source_activity, LAYOUT_CREATECARDSOURCEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map, LAYOUT_FRAGMENTMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.on_the_way_activity, LAYOUT_ONTHEWAYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_car_type, LAYOUT_ROWCARTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_car_typeold, LAYOUT_ROWCARTYPEOLD);
    // The resource name row_chat_ ends in an underscore, which is why its tag later reads
    // "row_chat__0" with two underscores.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_chat_, LAYOUT_ROWCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_chat_list, LAYOUT_ROWCHATLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_connection_log, LAYOUT_ROWCONNECTIONLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_extra, LAYOUT_ROWEXTRA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_payments_list, LAYOUT_ROWPAYMENTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_search_address, LAYOUT_ROWSEARCHADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sources_list_item, LAYOUT_SOURCESLISTITEM);
  }

  /**
   * Selects the binding class in two steps: the resource id picks the switch case, then the view
   * tag has to match that case's exact string before the binding is built.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any id not put in the static block yields 0, and then the method skips straight to returning
    // null without reading the tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids 1 to 37 come from the table, so this test is enough to separate known layouts from
    // unknown ones.
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so a view without a tag is still accepted when its
      // layout id is unknown.
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag cannot be checked, so it fails at once with
      // a RuntimeException rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with a string literal and throws if they differ, so the switch
      // either returns a new binding or throws and never falls through.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAPPLICATION: {
          // Calling equals on the literal means a tag that is not a String, or has any different
          // text, simply fails the match with no cast and no NullPointerException. For example,
          // R.layout.activity_login gives 12, the tag "layout/activity_login_0" matches, and an
          // ActivityLoginBindingImpl is returned.
          if ("layout/activity_application_0".equals(tag)) {
            return new ActivityApplicationBindingImpl(component, view);
          }
          // Reached when the id is known but the tag names some other layout; for example, id
          // activity_application with tag "layout/activity_login_0" ends here, and the message
          // shows the tag that was received.
          throw new IllegalArgumentException("The tag for activity_application is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOOKINGHISTORY: {
          if ("layout/activity_booking_history_0".equals(tag)) {
            return new ActivityBookingHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_booking_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOOKINGHISTORYDETAILS: {
          if ("layout/activity_booking_history_details_0".equals(tag)) {
            return new ActivityBookingHistoryDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_booking_history_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOOKINGRATING: {
          if ("layout/activity_booking_rating_0".equals(tag)) {
            return new ActivityBookingRatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_booking_rating is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOOKINGSOCKETDETAILS: {
          if ("layout/activity_booking_socket_details_0".equals(tag)) {
            return new ActivityBookingSocketDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_booking_socket_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLIENTSUPPORT: {
          if ("layout/activity_client_support_0".equals(tag)) {
            return new ActivityClientSupportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_client_support is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONNECTIONLOG: {
          if ("layout/activity_connection_log_0".equals(tag)) {
            return new ActivityConnectionLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_connection_log is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREDITSSCREEN: {
          if ("layout/activity_credits_screen_0".equals(tag)) {
            return new ActivityCreditsScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_credits_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDASHBOARD: {
          if ("layout/activity_dashboard_0".equals(tag)) {
            return new ActivityDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDRIVERACCEPTEDCHAT: {
          if ("layout/activity_driver_accepted_chat_0".equals(tag)) {
            return new ActivityDriverAcceptedChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_driver_accepted_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEVERYTHINGOK: {
          if ("layout/activity_everythingok_0".equals(tag)) {
            return new ActivityEverythingokBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_everythingok is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONTHEWAYBOOKINGHISTORY: {
          // The tag and class spellings here copy the layout resource name
          // activity_onthe_waybooking_history exactly; changing any one of them alone breaks the
          // match.
          if ("layout/activity_onthe_waybooking_history_0".equals(tag)) {
            return new ActivityOntheWaybookingHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_onthe_waybooking_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYBYSTRIP: {
          if ("layout/activity_pay_by_strip_0".equals(tag)) {
            return new ActivityPayByStripBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_by_strip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENT: {
          if ("layout/activity_payment_0".equals(tag)) {
            return new ActivityPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENTCONFIRMATION: {
          if ("layout/activity_payment_confirmation_0".equals(tag)) {
            return new ActivityPaymentConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENTDETAILS: {
          if ("layout/activity_payment_details_0".equals(tag)) {
            return new ActivityPaymentDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENTLIST: {
          if ("layout/activity_payment_list_0".equals(tag)) {
            return new ActivityPaymentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRATEBOOKINGOLD: {
          if ("layout/activity_rate_booking_old_0".equals(tag)) {
            return new ActivityRateBookingOldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rate_booking_old is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREFERAFRIEND: {
          if ("layout/activity_refera_friend_0".equals(tag)) {
            return new ActivityReferaFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_refera_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTICKETREPLY: {
          if ("layout/activity_ticket_reply_0".equals(tag)) {
            return new ActivityTicketReplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ticket_reply is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTICKETS: {
          if ("layout/activity_tickets_0".equals(tag)) {
            return new ActivityTicketsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tickets is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTICKETSHISTORY: {
          if ("layout/activity_tickets_history_0".equals(tag)) {
            return new ActivityTicketsHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tickets_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ALLBOOKINGDATALIST: {
          if ("layout/all_booking_data_list_0".equals(tag)) {
            return new AllBookingDataListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for all_booking_data_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CREATECARDSOURCEACTIVITY: {
          if ("layout/create_card_source_activity_0".equals(tag)) {
            return new CreateCardSourceActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_card_source_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAP: {
          if ("layout/fragment_map_0".equals(tag)) {
            return new FragmentMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ONTHEWAYACTIVITY: {
          if ("layout/on_the_way_activity_0".equals(tag)) {
            return new OnTheWayActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for on_the_way_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCARTYPE: {
          if ("layout/row_car_type_0".equals(tag)) {
            return new RowCarTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_car_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCARTYPEOLD: {
          if ("layout/row_car_typeold_0".equals(tag)) {
            return new RowCarTypeoldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_car_typeold is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCHAT: {
          // The double underscore comes from the resource name row_chat_ followed by the "_0"
          // suffix; the class name RowChatBindingImpl drops the trailing underscore.
          if ("layout/row_chat__0".equals(tag)) {
            return new RowChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_chat_ is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCHATLIST: {
          if ("layout/row_chat_list_0".equals(tag)) {
            return new RowChatListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_chat_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCONNECTIONLOG: {
          if ("layout/row_connection_log_0".equals(tag)) {
            return new RowConnectionLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_connection_log is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWEXTRA: {
          if ("layout/row_extra_0".equals(tag)) {
            return new RowExtraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_extra is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPAYMENTSLIST: {
          if ("layout/row_payments_list_0".equals(tag)) {
            return new RowPaymentsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_payments_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSEARCHADDRESS: {
          if ("layout/row_search_address_0".equals(tag)) {
            return new RowSearchAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_search_address is invalid. Received: " + tag);
        }
        case  LAYOUT_SOURCESLISTITEM: {
          if ("layout/sources_list_item_0".equals(tag)) {
            // Last case, for constant 37; it builds a new SourcesListItemBindingImpl each time the
            // tag matches, like every case above.
            return new SourcesListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sources_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Null is returned only for ids missing from INTERNAL_LAYOUT_ID_LOOKUP, telling the caller
    // that this mapper has no binding for that layout.
    return null;
  }

  /**
   * Overload for a layout whose content is given as several root views; it checks the inputs and
   * tags but never builds a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so it cannot throw
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id translation as the single-view overload, with 0 again meaning an unknown
    // layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the tags of any other views in the array are not
      // read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Throws for a known layout whose first view has no tag, matching the single-view
        // overload's behaviour for a missing tag.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown layouts and for known layouts with a tagged first view alike, since none
    // of the 37 layouts has a multi-view case here.
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: for example "layout/fragment_map_0" returns
   * R.layout.fragment_map, while an unknown or misspelled tag returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Guards the map lookup so a null tag returns 0, the same result as an unknown tag, and does
    // not reach the HashMap.
    if (tag == null) {
      return 0;
    }
    // The map stores boxed Integer values, and get returns null when the tag is absent.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing; returning tmpVal directly for an absent tag would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored under localId in InnerBrLookup; for example 3 gives "viewModel", and
   * any id outside 0 to 3 gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Reading sKeys here is the first use of InnerBrLookup, so that holder class and its table are
    // initialised on the first call, not when this mapper loads.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call containing one fresh base adapters mapper, so lookups can go
   * on to that mapper's layouts and ids.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Fully qualified because that class has the same simple name as this one,
    // DataBinderMapperImpl, and an import would clash.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Static holder for the id-to-name table; the JVM initialises it the first time sKeys is read,
   * and class initialisation is thread-safe, so the table is filled exactly once.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 4 matches the four entries below, with keys 0 to 3 and no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 maps to "_all", kept here next to the named properties so that every id from 0 to 3
      // resolves to a name.
      sKeys.put(0, "_all");
      // "callBack" and "callback" are different strings that differ only in letter case, so each
      // has its own id, 1 and 2, and neither stands in for the other.
      sKeys.put(1, "callBack");
      sKeys.put(2, "callback");
      sKeys.put(3, "viewModel");
    }
  }

  /**
   * Static holder for the tag-to-layout table used only by getLayoutId; like InnerBrLookup, it is
   * initialised on first use and then only read.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 37 gives a HashMap table of 64 buckets with a resize threshold of 48
     * at the default load factor of 0.75, so the 37 puts below never trigger a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(37);

    static {
      // Each key is the same literal that the matching switch case in getDataBinder compares
      // against, so getLayoutId and getDataBinder agree on every tag.
      sKeys.put("layout/activity_application_0", R.layout.activity_application);
      sKeys.put("layout/activity_booking_history_0", R.layout.activity_booking_history);
      sKeys.put("layout/activity_booking_history_details_0", R.layout.activity_booking_history_details);
      sKeys.put("layout/activity_booking_rating_0", R.layout.activity_booking_rating);
      sKeys.put("layout/activity_booking_socket_details_0", R.layout.activity_booking_socket_details);
      sKeys.put("layout/activity_client_support_0", R.layout.activity_client_support);
      sKeys.put("layout/activity_connection_log_0", R.layout.activity_connection_log);
      sKeys.put("layout/activity_credits_screen_0", R.layout.activity_credits_screen);
      sKeys.put("layout/activity_dashboard_0", R.layout.activity_dashboard);
      sKeys.put("layout/activity_driver_accepted_chat_0", R.layout.activity_driver_accepted_chat);
      sKeys.put("layout/activity_everythingok_0", R.layout.activity_everythingok);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_onthe_waybooking_history_0", R.layout.activity_onthe_waybooking_history);
      sKeys.put("layout/activity_pay_by_strip_0", R.layout.activity_pay_by_strip);
      sKeys.put("layout/activity_payment_0", R.layout.activity_payment);
      sKeys.put("layout/activity_payment_confirmation_0", R.layout.activity_payment_confirmation);
      sKeys.put("layout/activity_payment_details_0", R.layout.activity_payment_details);
      sKeys.put("layout/activity_payment_list_0", R.layout.activity_payment_list);
      sKeys.put("layout/activity_rate_booking_old_0", R.layout.activity_rate_booking_old);
      sKeys.put("layout/activity_refera_friend_0", R.layout.activity_refera_friend);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_ticket_reply_0", R.layout.activity_ticket_reply);
      sKeys.put("layout/activity_tickets_0", R.layout.activity_tickets);
      sKeys.put("layout/activity_tickets_history_0", R.layout.activity_tickets_history);
      sKeys.put("layout/all_booking_data_list_0", R.layout.all_booking_data_list);
      sKeys.put("layout/create_card_source_activity_0", R.layout.create_card_source_activity);
      sKeys.put("layout/fragment_map_0", R.layout.fragment_map);
      sKeys.put("layout/on_the_way_activity_0", R.layout.on_the_way_activity);
      sKeys.put("layout/row_car_type_0", R.layout.row_car_type);
      sKeys.put("layout/row_car_typeold_0", R.layout.row_car_typeold);
      // Keeps the double underscore that comes from the resource name row_chat_, matching the
      // check in the LAYOUT_ROWCHAT case.
      sKeys.put("layout/row_chat__0", R.layout.row_chat_);
      sKeys.put("layout/row_chat_list_0", R.layout.row_chat_list);
      sKeys.put("layout/row_connection_log_0", R.layout.row_connection_log);
      sKeys.put("layout/row_extra_0", R.layout.row_extra);
      sKeys.put("layout/row_payments_list_0", R.layout.row_payments_list);
      sKeys.put("layout/row_search_address_0", R.layout.row_search_address);
      // Last of the 37 entries, one for each constant and switch case; a layout added elsewhere
      // but missing here makes getLayoutId return 0 for its tag.
      sKeys.put("layout/sources_list_item_0", R.layout.sources_list_item);
    }
  }
}
