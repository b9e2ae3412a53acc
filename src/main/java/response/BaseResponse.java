package response;

import com.quickblox.chat.model.QBDialogCustomData;

/**
 * Base of the custom data a dialog list carries per dialog.
 */
public class BaseResponse extends QBDialogCustomData {
}
