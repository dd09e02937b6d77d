// Stand-in for the IM SDK: the core's message record type, what its services cast a message to.
package com.netease.nimlib.p;

import com.netease.nimlib.message.MessageRecord;

public class a_2 extends MessageRecord {
}
