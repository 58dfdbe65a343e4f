/*
 * Hands each received broadcast, with its context, to a new partytrack SDK ReferrerReceiver, which
 * does all of the referrer handling.
 */
package com.belnovio.playwith.LGDCC.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import it.partytrack.sdk.ReferrerReceiver;

public class PartyTrackBroadcastReceiver extends BroadcastReceiver 
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		// 파티트랙 유입 관련
		ReferrerReceiver partyReceiver = new ReferrerReceiver();
		partyReceiver.onReceive(context, intent);
	}
}
