package p7;

/**
 * Stand-in for the QuickBlox SDK's (not served) request parser under its shortened name p7.h0_2,
 * which the app attaches to its create-dialog request; the stand-in request (qc.b_2) needs none.
 */
public class h0_2 {
}
