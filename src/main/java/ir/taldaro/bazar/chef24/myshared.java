/*
 * Reads and writes a user id, a login flag, a star count and a coin count in the private "login"
 * preferences file. Each getter reads the stored value, and each setter commits it synchronously.
 * The same-named fields are not used.
 */
package ir.taldaro.bazar.chef24;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class myshared {
	String _id;
	Context context;
	Boolean login = false;
	SharedPreferences UserInfo;
	private int starset;
	int coin;

	public int getStarset() {
		return UserInfo.getInt("star", 0);

	}

	public void setStarset(int starset) {
		Editor edit = UserInfo.edit();
		edit.putInt("star", starset);
		edit.commit();
	}

	public int getCoin() {
		// Returns -10 when no coin value is stored, so a stored 0 can be told apart from an absent
		// value.
		return UserInfo.getInt("coin", -10);

	}

	public void setCoin(int coin) {
		Editor edit = UserInfo.edit();
		edit.putInt("coin", coin);
		edit.commit();
	}

	public myshared(Context con) {
		this.context = con;
		UserInfo = context.getSharedPreferences("login", Context.MODE_PRIVATE);
	}

	public String get_id() {
		return UserInfo.getString("_id", null);
	}

	public void set_id(String _id) {
		Editor edit = UserInfo.edit();
		edit.putString("_id", _id);
		edit.commit();
	}

	public void setlogin(Boolean login) {
		Editor edit = UserInfo.edit();
		// Removing and then putting in the same editor leaves the key holding the new value; the
		// login flag is stored under "hi".
		edit.remove("hi");
		edit.putBoolean("hi", login);
		edit.commit();
	}

	public Boolean isLogin() {
		// Returns false until setlogin has stored a value.
		return UserInfo.getBoolean("hi", false);
	}
}
