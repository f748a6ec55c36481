package stubs.server;

// Stand-in for the app's backend (and its SMS gateway): CONTRACT below.

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/*
CONTRACT: every path is BASE_URL + path (Config.BASE_URL = http://localhost:<port>/). Start: `mvn -q test-compile exec:java`
(port: that of -Dquduixiang.base_url, else 8808); tests: StubServer.start(port).
Every reply is HTTP 200 JSON {code, message, result?}: code 1 = success, 0 = refused (message says why).
Params come from the query, a JSON body, a form or multipart fields alike. Paging: page from 1, 10 a page.
Auth "A": header Authorization: Bearer <token> (the token of the login reply; the login reply also sets a cookie
token=<token>, used only when no Authorization header is sent). A10: missing/unknown token -> code 10;
A0: -> code 0; both with message "授权失败,请重新登录". "-": no token needed. Images/pages are URLs on this server.
SMS codes (6 digits, one use, per mobile) are printed on stdout: "SMS code for <mobile>: <code>".

Account                                                  reply result (bean)
 GET  captcha           -  type,mobile  type 1 register (mobile must be new), 2 login (must exist), 3 bind phone
                           (must be free), other: no check; sends the code                   - (CodeBean)
 POST register          -  mobile,code,password(>=6),inviter(optional user id)               - (CodeBean)
 POST login             -  mobile,password   wrong -> 0 "账号或密码错误"                       session (LoginBean)
 POST loginByMobile     -  mobile,code                                                       session
 POST loginByWx         -  openid,nickname,iconurl   unknown openid creates the user          session
 POST changePwd         A10 oldPassword,password                                             - (CodeBean)
   session = {id,token,nickname,mobile,realname,id_card,role:"1|2|3",user_role:role name,avatar,openid,inviter}
Me (MeApi)
 GET  user/info         A10  {integral,role,role_name,bankcard,bankname,ali_account,company_phone,
                           userAccount{amount,sum_amount,unavailable},inviter{nickname,mobile,role,avatar}
                           (absent when none)}  amounts are "0.00" strings        (UserInfoBean)
 POST user/avatar       A10 multipart img                       {avatar: URL of the stored file} (AvatarBean)
 POST bindIdCard        A10 realname,id_card (18 chars, checksum checked; once)  session, token = request's
 POST wxBindMobile      A0  mobile,code(captcha type 3),inviter(optional; set if none yet)  session
 POST bindCard          A10 bankcard (15-19 digits; needs realname; bank from its first 6 digits in card_bins of
                           the data file, unknown -> 0)                     {bankcard,bankname} (BindCardBean)
 POST wallet/bindali    A10 account                                                          - (CodeBean)
 POST bindWechat        A0  openid,iconurl (avatar taken if none)                            session
 GET  myTeam            A10 {list:[{realname (nickname if none),mobile,avatar,role_name,reg_time,team_count,
                           month_self_money,month_team_money}]} = users whose inviter is me (TeamBean)
Wallet (WalletApi)
 GET  wallet/list       A10 type(0|"" all,1 in,2 out),page  [{description,create_time,amount:"+1.00"|"-1.00"}]
 POST wallet/withdraw   A10 money  (> 0, >= config withdraw_min, Alipay bound, <= amount): amount falls,
                           unavailable rises, wallet record, withdraw record status 0      - (CodeBean)
 GET  withdraw/list     A10 status(0 all,1 paid,2 refused),page  [{status:int 0|1|2,money,create_time}]
 GET  agent/back        A10 message = the deposit to refund; none -> 0                       - (RefundBean)
 POST back/deposit      A10 deposit back into the balance (wallet record), role back to 1   - (CodeBean)
 GET  loan/list         A10 status(0 checking,1 passed,2 refused),page
                           [{bank_name,name,source,mobile,idcard,create_time,type:int (1 = card, idcard shown)}]
Redeem (RedeemApi)
 GET  bankinfo          A10 bank_id  {list:[{name,advantage,start,time,user_rate,agent_rate,is_self_service:int,
                           category_id,content,content_url,is_pic,is_real,pic_url,is_auto,is_recommend,clues,
                           service_tab:[labels]}]}  (ProBean)
 GET  bankproduct       A10 category_id  [{product_id,name,integral,time,user_rate,agent_rate}] (ProDetailBean)
 GET  getAddress        A0  category_id  [{name,address,mobile,zipcode}] the addresses I was given; none -> 0
 POST address           A0  category_id  gives me the category's next mailing address (once) - (AddressAddBean)
 GET  declara/isservice A10 1 inside config declara_hours, else 0; message says which        - (NormalBean)
 POST declara/order     A10 {category_id,tab[],data[]} (same sizes, no empty value) -> declaration, state "new", and
                           an exchange order status 0 (order_integral = the value of the tab holding "积分", sn =
                           the one holding "码")                 result = declaration id string (AutoDeclarationBean)
   Declaration states: new --reconnect--> code --declara/code (right code)--> done; new|code --uploadimage--> done;
   new|code --closeUser--> closed.
 GET  declara/msg       A10 declaraid  code 1 "new", 2 "code" (enter the code), 200 done, 3 closed  (NormalBean)
 POST declara/reconnect A10 {declaraid}  state -> code; the bank's code is printed "SMS code for <mobile>: <code>
                           (declaration <id>)"                                                - (NormalBean)
 POST declara/code      A10 {declaraid,code,type}  right code -> done; wrong -> 0
 POST declara/uploadimage A10 multipart declaraid,img (not empty) -> done
 GET  closeUser         A10 closes my new/code declarations; their orders -> status 2, reason; none -> 0
 POST declara/manual    A10 {product_id (of bankproduct),code} the exchange code -> an exchange order status 0 (order_integral
                           = the product's integral, sn = code)                                 - (CodeBean)
 GET  orderlist         A10 status(0 checking,1 passed,2 refused),page
                           [{product_name,order_sn,order_integral,sn,create_time,order_money,reason}] (OrderBean)
Home (HomeApi)
 GET  startConfig       -   {service_time,withdraw} (ConfigBean)
 GET  version           -   version  1 "发现新版本.." when the data file's version is higher, else 0 (UpdateBean)
 GET  doc/about         -   {url} (AboutUsBean)    GET doc/agreement - type 0..4 -> {url}; pages at page/doc/*
 GET  home/article      A10 type (none = 1 articles, 3 messages, 5 copywriting)
                           [{title,description,img,url (page/article?id=),create_time,share_num}] (SoftTextBean,
                           MessageBean). LoginOutPresenter's bad token gets code 10 here.
 GET  home/index        A0  {banner:[{img,Android:"1..3"}],bank:[{bank_name,icon,bank_id,is_enable:int}] (14 banks),
                           operate:[3 of the same shape: 中国联通/中国移动/中国电信]}  (IndexBean); no session ->
                           code 0 "授权失败,请重新登录"
 GET  signin            A10 once a day, adds random config signin_points [min,max]  {amount:"points"} (SignInBean);
                           again the same day -> 0 "今日已签到"
 GET  poster            A10 [{img,description: invite page URL page/invite?inviter=<my id>}] (InviteBean)
 GET  creditcard/list   A10 [{stationChannelId,name,description,iconPath,detailIconPath}] (CreditCardBean)
 GET  creditcard/detail A10 stationChannelId -> {url: application form page} (AboutUsBean1)
 GET  loan/product      A10 [{id,name,description,platformProduct{iconPath}}] (LocnBean)
 POST loan/visit        A10 the LocnBean JSON (its result[].id): message "为您推荐N款产品", N = the known
                           products among them (NormalBean)   (LocnPersenter.sendCreditcardDate)
 GET  loan/detail       A10 oemId -> {url: the product's application form page} (AboutUsBean1)
 GET  luck              A10 {url: lucky draw page; one draw a day adds config luck_points} (AboutUsBean1)
   Pages: page/apply (GET form, POST: a loan application status 0 of loan/list; card forms have a file input),
   page/luck, page/article, page/invite, page/doc/*; img/<name>.png made on the fly; files/<name> uploads.
Proxy (ProxyApi)
 GET  upInfo            A10 {product_list:[{name,user_rate,agent_rate}],role_2:[{question,answer[]}],role_3:[..]}
 GET  agent/apy         A0  role 1 only: a payment record (config agent_price), message = Alipay order string
 GET  agent/isPay       A0  1 "升级成功" (role 2, deposit) only if my last payment has status 1; no payment path sets it
                           (Alipay stand-in never pays): 0 "支付未完成". In-process tests may set it in Store.records.
 GET  user/integral     A10 role 1: points >= config upgrade_points -> upgraded to 2, points spent; else code 1 with
                           message "当前趣积分X..还差Y.."; agent already -> 0  (IntegralBean)

Demo user (data.json): mobile 13800138000, password 123456, id 10002, role 2 (代理, deposit 99), realname 张三,
ID 11010519491231002X, bank card 6222020200112233445 (工商银行), Alipay demo@example.com, balance 256.50 (sum 1024.00,
unavailable 100.00), 1200 points; inviter 10001 (李明, 13900139000 / 123456); team 10003 王芳 (with her own
member 10005), 10004 赵强 (all password 123456); withdrawals 100 paid, 50 refused, 100 pending; orders 2 passed,
1 refused; loans one of each status. Bank card prefixes: data.json card_bins (e.g. 622202 工商银行, 622588 招商银行).
CONTRACT_END
*/
public class StubServer {
    interface Route {
        Object run(Req r) throws Exception;
    }

    /** A reply that is not JSON: a page, an image or an uploaded file. */
    static class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }

        static Raw html(String title, String body) {
            return new Raw("text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head><body><h3>"
                    + title + "</h3>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
        }
    }

    static final Map<String, Route> ROUTES = new HashMap<>();
    private static HttpServer server;

    static void on(String path, Route r) {
        ROUTES.put(path, r);
    }

    /** Starts the server on the port (once per process; later calls do nothing). */
    public static synchronized void start(int port) throws IOException {
        if (server != null) return;
        HttpServer s = HttpServer.create(new InetSocketAddress(port), 50);
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        Store.load();
        AccountApi.register();
        MeApi.register();
        WalletApi.register();
        RedeemApi.register();
        HomeApi.register();
        ProxyApi.register();
        server = s;
        server.createContext("/", StubServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** The port of the base URL setting: the port of quduixiang.base_url, else 8808. */
    static int port() {
        int port = URI.create(System.getProperty("quduixiang.base_url", "http://localhost:8808/")).getPort();
        return port > 0 ? port : 8808;
    }

    public static void main(String[] args) throws Exception {
        start(port());
        System.out.println("Server stand-in on http://localhost:" + port() + "/ (Ctrl-C stops it)");
        Thread.currentThread().join();
    }

    static JsonObject reply(int code, String message, Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (result != null) o.add("result", result instanceof JsonElement ? (JsonElement) result : Store.GSON.toJsonTree(result));
        return o;
    }

    static JsonObject ok(Object result) {
        return reply(1, "成功", result);
    }

    static JsonObject ok(String message, Object result) {
        return reply(1, message, result);
    }

    /** Ends the handler with code 0 and the message. */
    static Req.Reply fail(String message) {
        return new Req.Reply(0, message);
    }

    private static void handle(HttpExchange ex) throws IOException {
        Object out;
        String base = "";
        try {
            Req r = new Req(ex);
            base = r.base;
            Route route = ROUTES.get(r.path);
            if (route == null && r.path.contains("/")) route = ROUTES.get(r.path.substring(0, r.path.indexOf('/') + 1) + "*");
            if (route == null) out = reply(404, "接口不存在: " + r.path, null);
            else synchronized (Store.class) {
                out = route.run(r);
            }
        } catch (Req.Reply e) {
            out = reply(e.code, e.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            out = reply(0, "服务器错误: " + e, null);
        }
        JsonElement result = out instanceof JsonObject ? ((JsonObject) out).get("result") : null;
        if (result != null && result.isJsonObject() && result.getAsJsonObject().has("token"))
            ex.getResponseHeaders().set("Set-Cookie", "token=" + result.getAsJsonObject().get("token").getAsString() + "; Path=/");
        Raw raw = out instanceof Raw ? (Raw) out : new Raw("application/json; charset=utf-8",
                Store.GSON.toJson((JsonElement) out).replace("{base}", base).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(200, raw.bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(raw.bytes);
        }
    }
}
