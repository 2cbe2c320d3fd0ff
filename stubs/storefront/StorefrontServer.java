/*
 * Stand-in for the shop's storefront API server, which can't be had here: a small HTTP server on
 * this machine that answers the four calls ApiClient makes. Products and a first customer come
 * from storefront.json beside this file; customers who sign up are kept in memory while it runs.
 * Errors answer an HTTP error status with an APIError body: {"error":{"code":..,"message":..}}.
 *
 * Run alone: StorefrontServer [port]  (0 or none: a free port), then point the app at it with
 * -Dheroine.api.url=http://127.0.0.1:PORT.
 */
package storefront;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StorefrontServer implements HttpHandler {

    private final HttpServer server;
    private final JsonArray products;
    private final Map<String, JsonObject> customersByEmail = new LinkedHashMap<String, JsonObject>();

    public StorefrontServer(int port) throws IOException {
        InputStream data = StorefrontServer.class.getResourceAsStream("storefront.json");
        JsonObject store = new JsonParser()
                .parse(new InputStreamReader(data, StandardCharsets.UTF_8)).getAsJsonObject();
        products = store.getAsJsonArray("products");
        for (JsonElement customer : store.getAsJsonArray("customers")) {
            addCustomer(customer.getAsJsonObject());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        StorefrontServer server = new StorefrontServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.start();
        System.out.println("Storefront stand-in at " + server.getUrl()
                + "  (run the app with -Dheroine.api.url=" + server.getUrl() + ")");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = readForm(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        try {
            JsonElement answer;
            if (path.equals("/mapi/product/productList")) {
                answer = productList(form, "http://" + exchange.getRequestHeaders().getFirst("Host"));
            } else if (path.equals("/mapi/customer/customerSignup/")) {
                answer = signUp(form);
            } else if (path.equals("/mapi/customer/customerLogin/")) {
                answer = login(form);
            } else if (path.equals("/mapi/customer/forgotPassword/")) {
                answer = forgotPassword(form);
            } else {
                throw new ApiException(404, "not_found", "No such service: " + path);
            }
            send(exchange, 200, answer);
        } catch (ApiException e) {
            JsonObject error = new JsonObject();
            error.addProperty("code", e.code);
            error.addProperty("message", e.getMessage());
            JsonObject body = new JsonObject();
            body.add("error", error);
            send(exchange, e.status, body);
        }
    }

    /**
     * The products from the 1-based offset on, at most limit of them, with image paths made
     * into addresses on this server.
     */
    private JsonArray productList(Map<String, String> form, String baseUrl) throws ApiException {
        int offset = number(form, "offset", 1);
        int limit = number(form, "limit", products.size());
        if (offset < 1 || limit < 0) {
            throw new ApiException(400, "invalid_range", "offset starts at 1 and limit is not negative");
        }
        JsonArray page = new JsonArray();
        for (int i = offset - 1; i < products.size() && page.size() < limit; i++) {
            JsonObject product = copy(products.get(i).getAsJsonObject());
            JsonArray images = new JsonArray();
            for (JsonElement image : product.getAsJsonArray("images")) {
                images.add(new JsonPrimitive(baseUrl + image.getAsString()));
            }
            product.add("images", images);
            page.add(product);
        }
        return page;
    }

    private synchronized JsonObject signUp(Map<String, String> form) throws ApiException {
        String email = required(form, "email");
        if (customersByEmail.containsKey(email.toLowerCase())) {
            throw new ApiException(409, "email_taken", "This email is already registered.");
        }
        JsonObject customer = new JsonObject();
        customer.addProperty("customer_id", String.valueOf(customersByEmail.size() + 1));
        customer.addProperty("firstname", required(form, "firstname"));
        customer.addProperty("lastname", required(form, "lastname"));
        customer.addProperty("email", email);
        customer.addProperty("mobile", required(form, "mobile"));
        customer.addProperty("password", required(form, "password"));
        addCustomer(customer);
        return user(customer);
    }

    private synchronized JsonObject login(Map<String, String> form) throws ApiException {
        JsonObject customer = customersByEmail.get(required(form, "username").toLowerCase());
        if (customer == null || !customer.get("password").getAsString().equals(form.get("password"))) {
            throw new ApiException(403, "invalid_login", "Invalid email or password.");
        }
        return user(customer);
    }

    private synchronized JsonObject forgotPassword(Map<String, String> form) throws ApiException {
        if (!customersByEmail.containsKey(required(form, "email").toLowerCase())) {
            throw new ApiException(404, "unknown_email", "No account is registered with this email.");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        return answer;
    }

    private void addCustomer(JsonObject customer) {
        customersByEmail.put(customer.get("email").getAsString().toLowerCase(), customer);
    }

    /**
     * The customer as the app's UserModel reads it: everything but the password.
     */
    private static JsonObject user(JsonObject customer) {
        JsonObject user = copy(customer);
        user.remove("password");
        return user;
    }

    private static JsonObject copy(JsonObject object) {
        return new JsonParser().parse(object.toString()).getAsJsonObject();
    }

    private static String required(Map<String, String> form, String name) throws ApiException {
        String value = form.get(name);
        if (value == null || value.isEmpty()) {
            throw new ApiException(400, "missing_field", "The field " + name + " is required.");
        }
        return value;
    }

    private static int number(Map<String, String> form, String name, int fallback)
            throws ApiException {
        String value = form.get(name);
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new ApiException(400, "invalid_number", "The field " + name + " is not a number.");
        }
    }

    /**
     * The form fields of a request body (ApiClient sends them form-encoded, whatever its
     * Content-Type header says).
     */
    private static Map<String, String> readForm(InputStream body) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        String text = new String(body.readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : text.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                        URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static class ApiException extends Exception {
        final int status;
        final String code;

        ApiException(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }
}
