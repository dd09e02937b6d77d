// Stand-in for the customer-service SDK: a file offered for download in a chat bubble.
package com.qiyukf.unicorn.protocol.attach.template.item;

public class FileDownloadAttachment {
}
