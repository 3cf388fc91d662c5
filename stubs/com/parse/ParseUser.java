// Stand-in for the Parse SDK's ParseUser: a ParseObject of the user class "_User". signUp stores the user
// (a taken username fails), logIn checks the password, and the signed-up or logged-in user is the current
// user until logOut. Passwords are kept apart from the user's values, by object id.
package com.parse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParseUser extends ParseObject {
    private static final Map<String, String> passwords = new HashMap<String, String>(); // under ParseStore's lock
    private static ParseUser currentUser;
    private volatile String password;

    public ParseUser() {
        super("_User");
    }

    public static ParseQuery<ParseUser> getQuery() {
        return ParseQuery.getQuery("_User");
    }

    public static synchronized ParseUser getCurrentUser() {
        return currentUser;
    }

    private static synchronized void setCurrentUser(ParseUser user) {
        currentUser = user;
    }

    public static void logOut() {
        setCurrentUser(null);
    }

    public final void setUsername(String username) {
        put("username", username);
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final void signUp() throws ParseException {
        String username = getString("username");
        if (username == null || username.length() == 0) {
            throw new ParseException(200, "Username is missing or empty.");
        }
        if (password == null || password.length() == 0) {
            throw new ParseException(201, "Password is missing or empty.");
        }
        synchronized (ParseStore.class) {
            if (getQuery().whereEqualTo("username", username).find().size() > 0) {
                throw new ParseException(202, "Username " + username + " already taken.");
            }
            save();
            passwords.put(getObjectId(), password);
        }
        setCurrentUser(this);
    }

    public static ParseUser logIn(String username, String password) throws ParseException {
        synchronized (ParseStore.class) {
            List<ParseUser> users = getQuery().whereEqualTo("username", username).find();
            if (users.size() > 0 && password != null && password.equals(passwords.get(users.get(0).getObjectId()))) {
                setCurrentUser(users.get(0));
                return users.get(0);
            }
        }
        throw new ParseException(101, "Invalid login parameters.");
    }
}
