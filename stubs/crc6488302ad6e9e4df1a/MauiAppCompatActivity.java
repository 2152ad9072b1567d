// Stand-in for MAUI's activity peer, whose AppCompat base is not served: a plain Activity that,
// built with a layout id, sets that layout as its content in onCreate, as ComponentActivity(int) does.
package crc6488302ad6e9e4df1a;

import android.app.Activity;
import android.os.Bundle;

public class MauiAppCompatActivity extends Activity
{
	private final int contentLayoutId;

	public MauiAppCompatActivity()
	{
		this(0);
	}

	public MauiAppCompatActivity(int contentLayoutId)
	{
		this.contentLayoutId = contentLayoutId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (contentLayoutId != 0) {
			setContentView(contentLayoutId);
		}
	}
}
