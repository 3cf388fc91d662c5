// Stand-in for the Parse SDK's SaveCallback: told when ParseObject.saveAllInBackground has finished.
package com.parse;

public abstract class SaveCallback {
    public abstract void done(ParseException e);
}
