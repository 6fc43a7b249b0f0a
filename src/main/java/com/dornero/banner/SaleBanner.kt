package banner

/**
 * A sale banner a catalogue page may carry; nothing reads its content yet.
 */
class SaleBanner

/**
 * A travel banner a catalogue page may carry; nothing reads its content yet.
 */
class VbiHeaderViewHolder
