/*
 * Holds one OkHttp WebSocket to a market feed endpoint, queues outgoing text while no usable
 * socket exists, and turns each incoming binary frame into a JSON string for the registered
 * message listeners. connect() assigns the socket field. The inner listener's onOpen stores the
 * socket again, starts a repeating NetworkCheckTask on the shared timer, notifies open listeners
 * and then drains the pending queue. onFailure closes and clears the socket and, while
 * reconnectEnabled is true, schedules connect() again after reconnectDelay on the same timer.
 * Binary frames are dispatched on their first byte and read as big-endian fields at fixed offsets,
 * with prices divided by a per-exchange scale.
 */
package app.hydra.socket;

import android.content.Context;
import android.util.Log;

import app.config.AppUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Market feed socket that decodes binary feed messages into JSON.
 */
public final class MarketFeedSocket {
  /**
   * Read only in onFailure: when false, a failed connection is closed and left down instead of
   * being retried.
   */
  public boolean reconnectEnabled = true;
  public String logTag = "HydraSocket";
  public WebSocket socket;
  /**
   * Both the initial delay and the period, in milliseconds, of the heartbeat task started in
   * onOpen; with 10000 the first check runs ten seconds after opening and every ten seconds after
   * that.
   */
  public Integer pingInterval = 10000;
  public String emptyRequest = "{\"a\": \"h\", \"v\": [], \"m\": \"\"}";
  /**
   * URL given to Request.Builder.url on every connect(), including the calls made by the reconnect
   * task.
   */
  public String endpoint = "";
  public Context context;

  // Reconnect settings
  public TimerTask reconnectTask;
  /**
   * One Timer means one background thread, which runs both the reconnect task and the heartbeat
   * task one after the other, never at the same time.
   */
  public Timer timer;
  /**
   * Milliseconds scheduleReconnect waits before calling connect(), so a failure leads to a new
   * attempt five seconds later.
   */
  public final int reconnectDelay = 5000;

  // Pending messages queue
  public final LinkedBlockingQueue<String> pendingMessages = new LinkedBlockingQueue<>();

  /**
   * One client per socket object; every connect() and reconnect opens its WebSocket through it.
   */
  public final OkHttpClient client = new OkHttpClient();

  /**
   * A single listener instance receives callbacks for every socket this object opens, so its
   * handlers act on the outer object's shared fields rather than on per-connection state.
   */
  public final MarketFeedListener listener = new MarketFeedListener();

  // Active subscription messages
  public final HashMap<String, String> subscriptions =  new HashMap<>();

  // Event listeners
  public final Set<OpenListener> openListeners = Collections.newSetFromMap(new HashMap<OpenListener, Boolean>());
  /**
   * Each listener set is backed by a HashMap, so adding the same listener twice keeps one entry
   * and it is called once per event; iteration order does not follow registration order.
   */
  public final Set<CloseListener> closeListeners = Collections.newSetFromMap(new HashMap<CloseListener, Boolean>());
  public final Set<ErrorListener> errorListeners = Collections.newSetFromMap(new HashMap<ErrorListener, Boolean>());
  public final Set<MessageListener> messageListeners = Collections.newSetFromMap(new HashMap<MessageListener, Boolean>());

  /**
   * Replaced on every onOpen and cancelled by scheduleReconnect, so a failed connection stops its
   * periodic check before the next attempt starts.
   */
  public TimerTask heartbeatTask;

  /**
   * MarketFeedSocket constructor.
   * @param endpointUri WebSocket endpoint.
   * @param context Android context.
   */
  public MarketFeedSocket(String endpointUri, Context context) {
    // The constructor only stores values and creates the timer; no connection is made until
    // connect() is called.
    this.endpoint = endpointUri;
    this.context = context;
    // Initialize timer
    timer = new Timer("Reconnect Timer for " + endpointUri);
  }

  /**
   * Connect to the websocket server.
   */
  public void connect() {
    // Any exception from building the request, such as one for an invalid endpoint URL, propagates
    // to the caller; only the reconnect task wraps this call in a try.
    Log.e(logTag,"Connecting to " + endpoint);
    Request.Builder requestBuilder = new Request.Builder();
    requestBuilder.url(endpoint);
    Request request = requestBuilder.build();
    // The field is set as soon as newWebSocket returns, before the handshake finishes, so
    // isConnected() turns true at once and onOpen later stores the WebSocket it is given. A socket
    // already held in the field is replaced without being closed here.
    socket = client.newWebSocket(request, listener);
  }

  /**
   * Converts an integer feed price to a decimal one: exchange code 3 uses a divisor of 10,000,000
   * and every other code 100. A raw 250075 on exchange 1 becomes 2500.75, and a raw 834500000 on
   * exchange 3 becomes 83.45. Several branches of the binary decoder repeat this rule inline with
   * 1e7 and 1e2.
   */
  public double scalePrice(int exchangeCode, double rawPrice) {
    int scale = (exchangeCode == 3) ? 10000000 : 100;
    return rawPrice / scale;
  }

  public void subscribe(String msg){
    // The message is both key and value, so subscribing twice with the same text keeps one entry,
    // and unsubscribe removes it by that text.
    subscriptions.put(msg, msg);
    // send() also queues the message when the socket refuses it, so a subscription made before the
    // connection opens is sent once onOpen drains the queue.
    if (isConnected()) {
      try {
        send(msg);
        Log.d(logTag, msg);
      } catch (Exception e) {
        System.gc();
      }
    } else {
      pendingMessages.add(msg);
    }
  }
  /**
   * Unsubscribe from topics.
   *
   * @param message The unsubscribe messages.
   */
  public void unsubscribe(String message){
    // The entry is removed whether or not the request reaches the server.
    subscriptions.remove(message);
    if (isConnected()){
      try {
        // Send the unsubscribe request to the server
        socket.send(message);
        Log.d(logTag, message);
      } catch (Exception e) {
        System.gc();
      }
    }else{
      // If not connected, add the message to the pending queue
      pendingMessages.add(message);
    }
  }

  /**
   * Send data over the socket.
   *
   * @param text The data to be sent.
   */
  public void send(String text){
    // Queued text is sent in arrival order by onOpen. OkHttp's send returns false when the socket
    // is closing or closed or its outgoing buffer is full, and such text is queued here for the
    // next open.
    if (isConnected()){
      try {
        if (!socket.send(text)) {
          pendingMessages.add(text);
        }
      } catch (Exception ignored) {System.gc();}
    }else{
      pendingMessages.add(text);
    }
  }

  /**
   * Check if the socket is connected.
   *
   * @return True if connected, else false.
   */
  public boolean isConnected(){
    // Only checks that a socket object exists. It turns true as soon as connect() assigns the
    // field, before the handshake completes, and false only after onFailure clears it; onClosed
    // leaves it unchanged.
    return socket != null;
  }

  /**
   * A TimerTask can be scheduled only once, so each call builds a new task after cancelling the
   * previous one, leaving at most one reconnect pending. Cancelling the heartbeat first stops the
   * old connection's check from running during the delay.
   */
  public void scheduleReconnect() {
    cancelReconnect();

    if (heartbeatTask != null) {
      heartbeatTask.cancel();
    }

    reconnectTask = new TimerTask() {
      @Override
      public void run() {
        try {
          // An exception from connect() is swallowed here, and because only onFailure schedules
          // another attempt, no further retry follows it.
          connect();
        } catch (Exception ignored) {}
      }
    };
    try {
      // Timer.schedule throws IllegalStateException once the timer has been cancelled; that is
      // swallowed, so no reconnect happens in that case.
      timer.schedule(reconnectTask, reconnectDelay);
    } catch (Exception ignored) {}
  }

  /**
   * Cancel scheduled reconnection task.
   */
  public void cancelReconnect(){
    // Does nothing when no task was ever created; cancelling a task that already ran or was
    // already cancelled has no effect.
    if (reconnectTask != null) {
      reconnectTask.cancel();
    }
  }

  // Utility parsing methods
  public short readShort(byte[] byteArray){
    // ByteBuffer reads big-endian by default, so the first byte is the high byte: bytes 0x01 0x02
    // give 258. Only the first two bytes are used, and a shorter array throws
    // BufferUnderflowException.
    ByteBuffer byteBuffer = ByteBuffer.wrap(byteArray);
    // Convert the bytes to a short
    return byteBuffer.getShort();
  }
  public int readInt(byte[] byteArray){
    // Big-endian four-byte read: 00 00 27 10 gives 10000, and a value with its top bit set comes
    // back negative.
    ByteBuffer byteBuffer = ByteBuffer.wrap(byteArray);
    // Convert the bytes to an integer
    return byteBuffer.getInt();
  }

  public long readLong(byte[] byteArray) {
    // Big-endian eight-byte read, used for the eight-byte quantity and average fields of the depth
    // frames.
    ByteBuffer byteBuffer = ByteBuffer.wrap(byteArray);
    // Convert the bytes to a long
    return byteBuffer.getLong();
  }

  /**
   * OkHttp delivers the callbacks for the connections this object opens here. They update the
   * outer object's socket, reconnect and heartbeat fields and pass events on to the four listener
   * sets.
   */
  public final class MarketFeedListener extends WebSocketListener {
    /**
     * Triggered when a connection to the WebSocket is successfully opened.
     * Schedules the heartbeat task, notifies open listeners and sends pending messages.
     */
    @Override
    public void onOpen(WebSocket webSocket, Response response) {
      // Storing the WebSocket here makes isConnected() true again after a failure had cleared the
      // field.
      socket = webSocket;
      // Stops a reconnect that is still waiting, so a successful open is not followed by a second
      // connection.
      cancelReconnect();
      // A fresh task is created for each open because a TimerTask can be scheduled only once.
      heartbeatTask = new NetworkCheckTask(MarketFeedSocket.this);
      timer.schedule(heartbeatTask, pingInterval, pingInterval);
      // Notify all open listeners
      for (OpenListener openListener : openListeners) {
        // Open listeners run before the queue is drained; anything they pass to send() goes out
        // directly, ahead of the queued messages, because the socket field is already set.
        openListener.onOpen();
      }

      // Send pending messages

      while (isConnected() && !pendingMessages.isEmpty()) {
        // Drains in FIFO order. The send result is not checked, so a message refused at this point
        // is not put back. The isEmpty check keeps remove() from throwing NoSuchElementException.
        socket.send(pendingMessages.remove().toString());
      }
    }

    /**
     * Triggered when a text message is received from the server.
     * Forwards the raw text to the message listeners.
     *
     * @param text The raw text message received.
     */
    @Override
    public void onMessage(WebSocket webSocket, String text){
      // Text frames are passed through unchanged; only binary frames are decoded.
      Log.e(logTag,"WebSocket onMessage {}/{}" + text);

      for (MessageListener messageListener : messageListeners) {
        messageListener.onMessage(text);
      }
    }

    /**
     * Error listeners receive t.getMessage(), which is null for exceptions without a message. The
     * stored socket is then closed with code 1001 and cleared in the finally block, so it becomes
     * null even if close throws, and later subscribe and send calls queue until the next open.
     */
    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
      Log.e(logTag,"WebSocket onFailure {}/{}" + t.toString() +"  "+ response);
      for (ErrorListener errorListener : errorListeners) {
        errorListener.onError(t.getMessage());
      }
      if (socket != null) {
        try {
          socket.close(1001, "EOF received");
        } catch (Exception ignored) {} finally {
          socket = null;
        }
      }
      // With reconnectEnabled true, each failure schedules a new connect() five seconds later,
      // replacing any attempt already waiting.
      if (reconnectEnabled) {
        scheduleReconnect();
      }
    }

    /**
     * Handles incoming binary messages (market data and order updates).
     * Decodes them into JSON and forwards them to the message listeners.
     * @param webSocket The WebSocket connection instance.
     * @param byteString The binary market data message.
     */
    @Override
    public void onMessage(WebSocket webSocket, ByteString byteString) {
      // Builds at most one JSONObject per frame, chosen by the first byte, and then calls each
      // message listener, passing an empty string when no object was built. Multi-byte fields are
      // big-endian, and substring ends are exclusive, so substring(2, 6) covers bytes 2 to 5. Only
      // JSONException is caught; reading past the end of a short frame throws from substring and
      // leaves this method before any listener is called.
      try {
        JSONObject jsonObject = null;
        // getByte returns a signed byte, so first bytes 128 to 255 become negative and cannot
        // match the literal codes 50, 51, 11 and 12 below.
        Short mode = (short) byteString.getByte(0);
        // Every mode except 2 is written to the debug log.
        if(!Objects.equals(String.valueOf(mode), "2")) {
          Log.d(logTag, "mode: " + mode);
        }
        // Modes are compared as decimal text: whatever codes.get returns is rendered with
        // String.valueOf and checked against this string.
        String modeKey = String.valueOf(mode);
        SubscriptionMessages modes = SubscriptionMessages.INSTANCE;
        if (Objects.equals(modeKey, String.valueOf(modes.codes.get("exchange_messages")))) {
          jsonObject = new JSONObject();
          jsonObject.put("mode", Short.valueOf((short) byteString.getByte(0)));
          short exchange_type = (short) byteString.getByte(1);
          // Layout: byte 1 exchange, bytes 2 and 3 a signed message length L, then L bytes of
          // UTF-8 text, then a four-byte timestamp. With L = 5 the text is bytes 4 to 8 and the
          // timestamp bytes 9 to 12. A length with its top bit set is negative and makes substring
          // throw.
          short messageLength = readShort(byteString.substring(2, 4).toByteArray());
          int endIndexOfMessage = 4 + messageLength;
          String message = new String(byteString.substring(4, endIndexOfMessage).toByteArray(), StandardCharsets.UTF_8);
          int exchangeTimeStamp = readInt(byteString.substring(4 + messageLength, 8 + messageLength).toByteArray());

          jsonObject.put("exchange_code", Short.valueOf(exchange_type));
          jsonObject.put("message", message);
          jsonObject.put("exchangeTimeStamp", exchangeTimeStamp);
        } else if (Objects.equals(modeKey, String.valueOf(modes.codes.get("compact_marketdata")))) {
          jsonObject = new JSONObject();
          jsonObject.put("mode", mode);
          short exchangeType = (short) byteString.getByte(1);
          // Compact layout: byte 1 exchange, then four-byte fields at 2 token, 6 last price, 10
          // close, 14 trade time, 18 low band and 22 high band, with optional open-interest fields
          // at 26 and 30. The frame must hold at least 26 bytes.
          byte[] subscribeCodeArr = byteString.substring(2, 6).toByteArray();
          int subscribeCode = readInt(subscribeCodeArr);
          double lastTradedPrice = readInt(byteString.substring(6, 10).toByteArray());
          double closePrice = readInt(byteString.substring(10, 14).toByteArray());
          double itemPrice = scalePrice(exchangeType, lastTradedPrice);
          double openPrice = scalePrice(exchangeType, closePrice);
          // From here openPrice holds the change, last price minus close.
          openPrice = itemPrice - openPrice;
          // Dividing by itemPrice - openPrice gives back the close, so this is the change as a
          // percentage of close: a last price of 102.50 and a close of 100.00 give a change of
          // 2.50 and 2.5 percent before AppUtils.truncateToTwoDecimals formats it. A close of 0 is
          // a floating-point division by zero, giving Infinity or NaN rather than an exception.
          String priceChange = AppUtils.truncateToTwoDecimals((100*openPrice)/(itemPrice - openPrice));
          // The trade time and both price bands are put as raw integers, without the scaling
          // applied to the prices above.
          long lastTradedTime = readInt(byteString.substring(14, 18).toByteArray());
          double lowPriceRange = readInt(byteString.substring(18, 22).toByteArray());
          double highPriceRange = readInt(byteString.substring(22, 26).toByteArray());
          double openInterest = 0;
          double futOi = 0;
          // Frames shorter than 30 bytes leave both open-interest values at 0, shorter than 34 the second.
          if (byteString.size() >= 30) {
            openInterest = readInt(byteString.substring(26, 30).toByteArray());
          }
          if (byteString.size() >= 34){
            futOi = readInt(byteString.substring(30, 34).toByteArray());
          }

          double futOiChange = 0;
          if(futOi != 0) {
            // Percent difference of the first open-interest value from the second: 1200 against
            // 1000 gives 20.0. The futOi check avoids a division by zero and leaves 0 when the
            // second value is absent or zero.
            futOiChange = (openInterest - futOi) * 100 / futOi;
          }

          jsonObject.put("token", String.valueOf(subscribeCode));
          jsonObject.put("exchange", AppUtils.getKeyByValue(exchangeType));
          jsonObject.put("ltp", String.valueOf(itemPrice));
          jsonObject.put("change", String.valueOf(openPrice));
          jsonObject.put("pchange", priceChange);
          jsonObject.put("ltt", lastTradedTime);
          jsonObject.put("lowDpr", lowPriceRange);
          jsonObject.put("highDpr", highPriceRange);
          jsonObject.put("currentOI", openInterest);
          jsonObject.put("changeOI", futOiChange);
          // Yearly values are fixed at 0.0 here, while the marketdata branch fills them and zeroes
          // open interest instead, so both modes emit the same set of keys.
          jsonObject.put("yearlyLow", 0.0);
          jsonObject.put("yearlyHigh", 0.0);
        } else if (Objects.equals(modeKey, String.valueOf(modes.codes.get("marketdata")))) {
          jsonObject = new JSONObject();
          jsonObject.put("mode", mode);
          short exchangeTypes = (short) byteString.getByte(1);
          byte[] subscribeCodeArrs = byteString.substring(2, 6).toByteArray();
          int subscribeCodes = readInt(subscribeCodeArrs);
          double lastTradedPrices = readInt(byteString.substring(6, 10).toByteArray());
          // This layout differs from the compact one: last price at 6, trade time at 10, close at
          // 74, yearly high at 78, yearly low at 82 and the two bands at 86 and 90. The frame
          // needs at least 94 bytes, and bytes 14 to 73 are not read.
          double closePrice2 = readInt(byteString.substring(74, 78).toByteArray());
          // Same scaling as scalePrice, written inline.
          double itemPrices = exchangeTypes == 3 ? lastTradedPrices / 1e7 : lastTradedPrices / 1e2;

          double openPrices = exchangeTypes == (short) 3 ? closePrice2 / 1e7 : closePrice2 / 1e2;
          openPrices = itemPrices - openPrices;
          // As in the compact branch, the divisor works out to the close, so this is the
          // percentage change from close.
          String priceChanges = AppUtils.truncateToTwoDecimals((100*openPrices)/(itemPrices - openPrices));
          long lastTradedTimes = readInt(byteString.substring(10, 14).toByteArray());
          double yearlyLow = readInt(byteString.substring(82, 86).toByteArray());
          double yearlyHigh = readInt(byteString.substring(78, 82).toByteArray());
          double lowPriceRanges = readInt(byteString.substring(86, 90).toByteArray());
          double highPriceRanges = readInt(byteString.substring(90, 94).toByteArray());

          jsonObject.put("token", String.valueOf(subscribeCodes));
          jsonObject.put("exchange", AppUtils.getKeyByValue(exchangeTypes));
          jsonObject.put("ltp", String.valueOf(itemPrices));
          jsonObject.put("change", String.valueOf(openPrices));
          jsonObject.put("pchange", priceChanges);
          jsonObject.put("ltt", lastTradedTimes);
          jsonObject.put("lowDpr", lowPriceRanges);
          jsonObject.put("highDpr", highPriceRanges);
          jsonObject.put("yearlyLow", yearlyLow);
          jsonObject.put("yearlyHigh", yearlyHigh);
          jsonObject.put("currentOI", 0.0);
          jsonObject.put("changeOI", 0.0);
        } else if (Objects.equals(modeKey, String.valueOf(modes.codes.get("spreaddata")))) {
          jsonObject = new JSONObject();
          jsonObject.put("mode", mode);
          short exchangeTypes3 = (short) byteString.getByte(1);
          byte[] subscribeCodeArrs3 = byteString.substring(2, 6).toByteArray();
          // Spread frames carry two tokens, at bytes 2 and 6, which are emitted as one string such
          // as 1234-5678.
          int subscribeCodes3 = readInt(subscribeCodeArrs3);

          byte[] subscribeCodeArrs3_50 = byteString.substring(6, 10).toByteArray();
          int subscribeCodes3_50 = readInt(subscribeCodeArrs3_50);
          // Read but not used
          readInt(byteString.substring(10, 14).toByteArray());

          // Fixed layout: totals at 14 and 18, five-level depth blocks from 22 to 141, volume at
          // 142, eight-byte fields at 146, 154 and 162, then four-byte day open, high, low, last
          // price, trade time, lower band, upper band and close from 170 to 201. At least 202
          // bytes are required.
          int totalBuyQuantity = readInt(byteString.substring(14, 18).toByteArray());
          int totalSellQuantity = readInt(byteString.substring(18, 22).toByteArray());

          int volumeTradedToday = readInt(byteString.substring(142, 146).toByteArray());

          byte[] totalBuyQuan_50 = byteString.substring(146, 154).toByteArray();
          long totalBuyQuan = readLong(totalBuyQuan_50);

          byte[] totalSellQuan_50 = byteString.substring(154, 162).toByteArray();
          long totalSellQuan = readLong(totalSellQuan_50);

          byte[] avgPrice_50 = byteString.substring(162, 170).toByteArray();
          long avgPrice = readLong(avgPrice_50);

          double openPriceDay = readInt(byteString.substring(170, 174).toByteArray());
          // Raw 12345 on a non-3 exchange is 123.45. The same applies to high and low below.
          openPriceDay = exchangeTypes3 == 3 ? openPriceDay/10000000 : openPriceDay/100;
          double highPriceDay = readInt(byteString.substring(174, 178).toByteArray());
          highPriceDay = exchangeTypes3 == 3 ? highPriceDay/10000000 : highPriceDay/100;
          double lowPriceDay = readInt(byteString.substring(178, 182).toByteArray());
          lowPriceDay = exchangeTypes3 == 3 ? lowPriceDay/10000000 : lowPriceDay/100;

          double lastTradedPrice3 = readInt(byteString.substring(182, 186).toByteArray());
          double itemPrice3 = exchangeTypes3 == 3 ? lastTradedPrice3/10000000 : lastTradedPrice3/100;

          long lastTradedTime3 = readInt(byteString.substring(186, 190).toByteArray());
          double upperCircuit3 = readInt(byteString.substring(194, 198).toByteArray());
          // The lower band is read from 190 and the upper from 194; both are emitted unscaled as
          // lowDpr and highDpr.
          double lowerCircuit3 = readInt(byteString.substring(190, 194).toByteArray());

          double closePriceDay = readInt(byteString.substring(198, 202).toByteArray());
          double closePriceDayItem = exchangeTypes3 == 3 ? closePriceDay/10000000 : closePriceDay/100;


          // Change from close; the percentage below divides by itemPrice3 minus that change, which
          // equals the close.
          double openPricesSpreadDay = itemPrice3 - closePriceDayItem;
          String priceChanges3 = AppUtils.truncateToTwoDecimals((100*openPricesSpreadDay)/(itemPrice3 - openPricesSpreadDay));


          jsonObject.put("token", subscribeCodes3+"-"+ subscribeCodes3_50);
          jsonObject.put("exchange", AppUtils.getKeyByValue(exchangeTypes3));
          jsonObject.put("volume", volumeTradedToday);
          jsonObject.put("open", openPriceDay);
          jsonObject.put("high", highPriceDay);
          jsonObject.put("low", lowPriceDay);
          jsonObject.put("close", closePriceDayItem);

          jsonObject.put("ltp", String.valueOf(itemPrice3));
          jsonObject.put("change", String.valueOf(openPricesSpreadDay));
          jsonObject.put("pchange", priceChanges3);
          jsonObject.put("ltt", lastTradedTime3);
          jsonObject.put("lowDpr", lowerCircuit3);
          jsonObject.put("highDpr", upperCircuit3);
          jsonObject.put("total_buy_qty", totalBuyQuantity);
          jsonObject.put("total_ask_qty", totalSellQuantity);

          // Depth values sit back to back in 20-byte blocks of five four-byte values: 22 the
          // quantities put under buys, 42 bid prices, 62 bid quantities, 82 the quantities put
          // under sells, 102 ask prices and 122 ask quantities. Quantities are emitted as raw
          // integer strings, prices scaled.
          JSONArray arraysell = new JSONArray();
          for (int i = 1; i <= 5; i++) {
            byte[] sellQuantity = byteString.substring(22 + ((i - 1) * 4), 22 + ((i) * 4)).toByteArray();
            int sellQuanti = readInt(sellQuantity);
            arraysell.put(String.valueOf(sellQuanti));
          }
          jsonObject.put("buys", arraysell);


          // stack is 42, the end of the first five-value block.
          int stack = 22 + (5 * 4);
          JSONArray arrayBidPrice = new JSONArray();
          for (int i = 1; i <= 5; i++) {
            //bidOffer arrays
            double bidPriceOfferItem = exchangeTypes3 == (short) 3 ? readInt(byteString.substring(stack + ((i - 1) * 4), stack + (i * 4)).toByteArray()) / 1e7 : readInt(byteString.substring(stack + ((i - 1) * 4), stack + (i * 4)).toByteArray()) / 1e2;
            arrayBidPrice.put(String.valueOf(bidPriceOfferItem));
          }
          jsonObject.put("bid_prices", arrayBidPrice);


          JSONArray arrayBid = new JSONArray();
          for (int i = 1; i <= 5; i++) {
            byte[] bidQuantity = byteString.substring(stack + 20 + ((i - 1) * 4), stack + 20 + (i * 4)).toByteArray();
            int bidQuanti = readInt(bidQuantity);
            arrayBid.put(String.valueOf(bidQuanti));
          }
          jsonObject.put("bid_qty", arrayBid);
          // stackOffset is 82, past the bid prices at 42 and the bid quantities at 62.
          int stackOffset = stack + (10 * 4);

          JSONArray arrayOfs = new JSONArray();
          for (int i = 1; i <= 5; i++) {
            byte[] bidQuantity = byteString.substring(stackOffset + ((i - 1) * 4), (stackOffset + i * 4)).toByteArray();
            int bidQuanti = readInt(bidQuantity);
            arrayOfs.put(String.valueOf(bidQuanti));
          }
          jsonObject.put("sells", arrayOfs);

          // Assuming here 4 is IntSize and 5 is depth
          stackOffset = stackOffset + (5 * 4);

          JSONArray arrayOfferPrice = new JSONArray();
          for (int i = 1; i <= 5; i++) {
            double askPriceOfferItem = exchangeTypes3 == (short) 3 ? readInt(byteString.substring(stackOffset + ((i - 1) * 4), stackOffset + (i * 4)).toByteArray()) / 1e7 : readInt(byteString.substring(stackOffset + ((i - 1) * 4), stackOffset + (i * 4)).toByteArray()) / 1e2;
            arrayOfferPrice.put(String.valueOf(askPriceOfferItem));
          }
          jsonObject.put("ask_prices", arrayOfferPrice);

          // Ask, Offer quantity
          JSONArray arrayAsk = new JSONArray();
          for (int i = 1; i <= 5; i++) {
            // stackOffset is now 102, so these quantities are read from 122 to 141, ending just
            // before the volume field.
            byte[] askQuantity = byteString.substring(stackOffset + 20 + ((i - 1) * 4), stackOffset + 20 + (i * 4)).toByteArray();
            int askQuanti = readInt(askQuantity);
            arrayAsk.put(String.valueOf(askQuanti));
          }
          jsonObject.put("ask_qty", arrayAsk);

        } else if (Objects.equals(modeKey, String.valueOf(modes.codes.get("full_snapquote")))) {
          jsonObject = new JSONObject();
          // Five-level snapshot: after the token, six 20-byte blocks start at 6 buys, 26 bid
          // prices, 46 bid quantities, 66 sells, 86 ask prices and 106 ask quantities. Average
          // price 126, open 130, high 134, low 138 and close 142 follow, then eight-byte totals at
          // 146 and 154 and volume at 162, so the frame needs 166 bytes. This mode emits no last
          // price or change keys.
          Short modeBs = (short) byteString.getByte(0);
          short exchangeType2 = (short) byteString.getByte(1);
          byte[] subscribeCodeArr2 = byteString.substring(2, 6).toByteArray();
          String subscribeCode2 = String.valueOf(readInt(subscribeCodeArr2));
          int volume = readInt(byteString.substring(162, 166).toByteArray());

          byte[] totalBuyQuant = byteString.substring(146, 154).toByteArray();
          long totalBuy = readLong(totalBuyQuant);

          byte[] totalSellQuant = byteString.substring(154, 162).toByteArray();
          long totalSell = readLong(totalSellQuant);

          double avgPriceTrade = scalePrice(exchangeType2, readInt(byteString.substring(126, 130).toByteArray()));

          double open = scalePrice(exchangeType2, readInt(byteString.substring(130, 134).toByteArray()));
          double high = scalePrice(exchangeType2, readInt(byteString.substring(134, 138).toByteArray()));
          double low = scalePrice(exchangeType2, readInt(byteString.substring(138, 142).toByteArray()));
          double close = scalePrice(exchangeType2, readInt(byteString.substring(142, 146).toByteArray()));

          // Each lambda maps level i from 1 to 5 to an offset in its block; for bid prices, i + 4
          // gives 6 + 4*5 = 26 at level 1 and 42 at level 5.
          jsonObject.put("buys", new JSONArray(IntStream.rangeClosed(1, 5)
                  .mapToObj(i -> {
                    byte[] buyPrice = byteString.substring(6 + (4 * (i - 1)), 6 + (4 * i)).toByteArray();
                    int intBuy = readInt(buyPrice);
                    return String.valueOf(intBuy);
                  })
                  .collect(Collectors.toList())));
          jsonObject.put("bid_prices", new JSONArray(IntStream.rangeClosed(1, 5)
                  .mapToObj(i -> {
                    byte[] ask_bid_price = byteString.substring(6 + (4 * (i + 4)), 6 + (4 * (i + 5))).toByteArray();
                    double askPriceBidPrice = exchangeType2 == (short) 3 ? (double) readInt(ask_bid_price) / 1e7 : (double) readInt(ask_bid_price) / 1e2;
                    return String.valueOf(askPriceBidPrice);
                  })
                  .collect(Collectors.toList())));
          jsonObject.put("bid_qty", new JSONArray(IntStream.rangeClosed(1, 5)
                  .mapToObj(i -> {
                    byte[] bidQuantity = byteString.substring(6 + (4 * (i + 9)), 6 + (4 * (i + 10))).toByteArray();
                    int intBidQty = readInt(bidQuantity);
                    return String.valueOf(intBidQty);
                  })
                  .collect(Collectors.toList())));
          jsonObject.put("sells", new JSONArray(IntStream.rangeClosed(1, 5)
                  .mapToObj(i -> {
                    byte[] sellPrice = byteString.substring(6 + (4 * (i + 14)), 6 + (4 * (i + 15))).toByteArray();
                    int intSell = readInt(sellPrice);
                    return String.valueOf(intSell);
                  })
                  .collect(Collectors.toList())));
          jsonObject.put("ask_prices", new JSONArray(IntStream.rangeClosed(1, 5)
                  .mapToObj(i -> {
                    byte[] ask_offer_price = byteString.substring(6 + (4 * (i + 19)), 6 + (4 * (i + 20))).toByteArray();
                    double askPriceOfferPrice = exchangeType2 == (short) 3 ? (double) readInt(ask_offer_price) / 1e7 : (double) readInt(ask_offer_price) / 1e2;
                    return String.valueOf(askPriceOfferPrice);
                  })
                  .collect(Collectors.toList())));
          jsonObject.put("ask_qty", new JSONArray(IntStream.rangeClosed(1, 5)
                  .mapToObj(i -> {
                    byte[] bidQuantity = byteString.substring(6 + (4 * (i + 24)), 6 + (4 * (i + 25))).toByteArray();
                    int intBidQty = readInt(bidQuantity);
                    return String.valueOf(intBidQty);
                  })
                  .collect(Collectors.toList())));

          jsonObject.put("mode", modeBs);
          jsonObject.put("token", subscribeCode2);
          jsonObject.put("exchange", AppUtils.getKeyByValue(exchangeType2));
          jsonObject.put("volume", volume);
          jsonObject.put("avg_trade_price", avgPriceTrade);
          jsonObject.put("total_buy_qty", totalBuy);
          jsonObject.put("total_ask_qty", totalSell);
          jsonObject.put("open", open);
          jsonObject.put("high", high);
          jsonObject.put("low", low);
          jsonObject.put("close", close);
        } else if (Objects.equals(modeKey, String.valueOf(modes.codes.get("tbt_full_snapquote")))) {
          jsonObject = new JSONObject();
          // Twenty-level snapshot: bytes 6 to 29 are not read, and six 80-byte blocks of twenty
          // four-byte values start at 30 buys, 110 bid prices, 190 bid quantities, 270 sells, 350
          // ask prices and 430 ask quantities. Average, open, high, low and close follow from 510
          // to 529, eight-byte totals at 530 and 538, and volume at 546, so the frame needs 550
          // bytes.
          Short modeBs2 = (short) byteString.getByte(0);
          short exchangeType4 = (short) byteString.getByte(1);
          byte[] subscribeCodeA = byteString.substring(2, 6).toByteArray();
          String subscribeCode = String.valueOf(readInt(subscribeCodeA));
          int volume2 = readInt(byteString.substring(546, 550).toByteArray());
          byte[] totalBuy550 = byteString.substring(530, 538).toByteArray();
          long totalBuy550f = readLong(totalBuy550);
          byte[] totalAsk550 = byteString.substring(538, 546).toByteArray();
          long totalAsk550f = readLong(totalAsk550);

          double avgprice550 = scalePrice(exchangeType4, readInt(byteString.substring(510, 514).toByteArray()));
          double open550 = scalePrice(exchangeType4, readInt(byteString.substring(514, 518).toByteArray()));
          double high550 = scalePrice(exchangeType4, readInt(byteString.substring(518, 522).toByteArray()));
          double low550 = scalePrice(exchangeType4, readInt(byteString.substring(522, 526).toByteArray()));
          double close550 = scalePrice(exchangeType4, readInt(byteString.substring(526, 530).toByteArray()));

          jsonObject.put("buys", new JSONArray(IntStream.rangeClosed(1, 20)
                  .mapToObj(i -> {
                    byte[] buyQty = byteString.substring(30 + (4 * (i - 1)), 30 + (4 * i)).toByteArray();
                    int intBuy = readInt(buyQty);
                    return String.valueOf(intBuy);
                  })
                  .collect(Collectors.toList())));

          jsonObject.put("bid_prices", new JSONArray(IntStream.rangeClosed(1, 20)
                  .mapToObj(i -> {
                    // Offset 30 + 4*(i + 19) is 110 for level 1 and 186 for level 20, directly
                    // after the buys block.
                    byte[] bidPrice = byteString.substring(30+(4*(i+19)),30+(4*(i+20))).toByteArray();
                    double askPriceBidPrice = exchangeType4 == (short) 3 ? (double) readInt(bidPrice) / 1e7 : (double) readInt(bidPrice) / 1e2;
                    return String.valueOf(askPriceBidPrice);
                  })
                  .collect(Collectors.toList())));

          jsonObject.put("bid_qty", new JSONArray(IntStream.rangeClosed(1, 20)
                  .mapToObj(i -> {
                    byte[] bidQty = byteString.substring(30+(4*(i+39)),30+(4*(i+40))).toByteArray();
                    int intBidQty = readInt(bidQty);
                    return String.valueOf(intBidQty);
                  })
                  .collect(Collectors.toList())));

          jsonObject.put("sells", new JSONArray(IntStream.rangeClosed(1, 20)
                  .mapToObj(i -> {
                    byte[] sellQty = byteString.substring(30+(4*(i+59)),30+(4*(i+60))).toByteArray();
                    int intSell = readInt(sellQty);
                    return String.valueOf(intSell);
                  })
                  .collect(Collectors.toList())));

          jsonObject.put("ask_prices", new JSONArray(IntStream.rangeClosed(1, 20)
                  .mapToObj(i -> {
                    byte[] bidPrice = byteString.substring(30+(4*(i+79)),30+(4*(i+80))).toByteArray();
                    double askPriceOfferPrice = exchangeType4 == (short) 3 ? (double) readInt(bidPrice) / 1e7 : (double) readInt(bidPrice) / 1e2;
                    return String.valueOf(askPriceOfferPrice);
                  })
                  .collect(Collectors.toList())));

          jsonObject.put("ask_qty", new JSONArray(IntStream.rangeClosed(1, 20)
                  .mapToObj(i -> {
                    byte[] askQty = byteString.substring(30+(4*(i+99)),30+(4*(i+100))).toByteArray();
                    int intAskQty = readInt(askQty);
                    return String.valueOf(intAskQty);
                  })
                  .collect(Collectors.toList())));


          jsonObject.put("mode", modeBs2);
          jsonObject.put("token", subscribeCode);
          jsonObject.put("exchange", AppUtils.getKeyByValue(exchangeType4));
          jsonObject.put("volume", volume2);
          jsonObject.put("avg_trade_price", avgprice550);
          jsonObject.put("total_buy_qty", totalBuy550f);
          jsonObject.put("total_ask_qty", totalAsk550f);
          jsonObject.put("open", open550);
          jsonObject.put("high", high550);
          jsonObject.put("low", low550);
          jsonObject.put("close", close550);
        } else if (Objects.equals(modeKey, String.valueOf(modes.codes.get("dpr")))) {
          // DPR frames are only logged; jsonObject stays null, so listeners still receive an empty
          // string for them.
          Log.d(logTag, "dpr: " + byteString);
        } else if (Objects.equals(modeKey, "50")) {
          // Modes 50 and 11 are put under order_update and 51 and 12 under trade_update, matched
          // by literal code rather than through SubscriptionMessages. Each skips a five-byte
          // header and parses the rest as UTF-8 JSON; text that is not a JSON object raises
          // JSONException, which the catch below turns into a RuntimeException.
          Log.d("orderTag", String.valueOf(byteString));
          jsonObject = new JSONObject();
          jsonObject.put("mode", mode);
          // Fetch only valid data
          byte[] finalByte = byteString.substring(5, byteString.size()).toByteArray();
          String ordersString = new String(finalByte, StandardCharsets.UTF_8);
          jsonObject.put("order_update", new JSONObject(ordersString));
        } else if (Objects.equals(modeKey, "51")) {
          jsonObject = new JSONObject();
          jsonObject.put("mode", mode);
          byte[] finalByteTrade2 = byteString.substring(5, byteString.size()).toByteArray();
          String ordersString51 = new String(finalByteTrade2, StandardCharsets.UTF_8);
          jsonObject.put("trade_update", new JSONObject(ordersString51));
        } else if (Objects.equals(modeKey, "11")) {
          jsonObject = new JSONObject();
          jsonObject.put("mode", mode);
          // Fetch only valid data
          byte[] finalByte2 = byteString.substring(5, byteString.size()).toByteArray();
          String ordersString2 = new String(finalByte2, StandardCharsets.UTF_8);
          jsonObject.put("order_update", new JSONObject(ordersString2));
        } else if (Objects.equals(modeKey, "12")) {
          jsonObject = new JSONObject();
          jsonObject.put("mode", mode);
          byte[] finalByteTrade3 = byteString.substring(5, byteString.size()).toByteArray();
          String ordersString12 = new String(finalByteTrade3, StandardCharsets.UTF_8);
          jsonObject.put("trade_update", new JSONObject(ordersString12));
        }

        // Notify listeners with the available data; other modes send an empty message
        for (MessageListener messageListener : messageListeners) {
          // Listeners are called in HashMap iteration order, each with the same string, and an
          // exception from one listener stops the rest.
          messageListener.onMessage(jsonObject != null ? jsonObject.toString() : "");
        }
      } catch (JSONException e) {
        // Every JSONException arises before the notification loop, so no listener hears about that
        // frame; the RuntimeException keeps the original as its cause.
        throw new RuntimeException(e.getMessage(), e);
      }
    }

    /**
     * Nothing is done when the server starts closing; socket and reconnect state are left as they
     * are.
     */
    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {}

    /**
     * Only close listeners are notified: the socket field keeps its value and no reconnect is
     * scheduled from here.
     */
    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
      // Notify all close listeners
      for (CloseListener closeListener : closeListeners) {
        closeListener.onClose();
      }
    }
  }
}
