/*
 * Saves a page of messages for kind 29, treating owner as the MessageLocalRepository and items as
 * MessageV2 values. Each message is written in a fixed order: its event through the message cache,
 * then its sender and recipient through saveUser, then the message row. The message row points at
 * the event id and both user ids, so those rows are written before it.
 */
package app.dispatch1;

import app.account.MessageLocalRepository;
import app.db.DBMessageContent;
import app.db.DBMessageV2;
import app.db.DBUserInfo;
import app.messaging.MessageV2;
import app.persistence.dao.UserInfoDao;
import app.scan4.ListItem;
import app.util3.UserInfoMapper;

import java.util.List;

/**
 * A write that runs inside one database transaction. Kind 29 stores a page of messages
 * (NotifyMessages): each message with its event and its two users. Like
 * EventLocalRepository.saveEvent, a user row is written only when missing or changed.
 */
public final class IndexedTask implements Runnable {
    public final List items;
    public final int kind;
    public final Object owner;

    public IndexedTask(List items, int kind, Object owner) {
        this.items = items;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Only kind 29 is handled; a task of any other kind fails on its first run.
        if (kind != 29) {
            throw new IllegalArgumentException("No task of kind " + kind);
        }
        MessageLocalRepository repository = (MessageLocalRepository) owner;
        for (Object item : items) {
            MessageV2 message = (MessageV2) item;
            repository.getMessageCache().saveEvent(message.getEvent());
            DBUserInfo from = saveUser(repository.getMessageV2Dao(), message.getFromUser());
            DBUserInfo to = saveUser(repository.getMessageV2Dao(), message.getToUser());
            // The attachment URL, attachment MIME type and text body are packed into one content
            // value stored with the message.
            DBMessageContent content = new DBMessageContent(message.getAttachmentUrl(), message.getAttachmentMimeType(), message.getContent());
            repository.messageDao.userInsertion.insert(new DBMessageV2(message.getAccountPersistenceId(), message.getId(),
                    message.getOnUserId(), message.getCreationDate().getTime(), message.getEvent().id, content, from.getId(), to.getId()));
        }
    }

    /**
     * Returns the user mapped from the message rather than the row found in the dao, so the ids
     * used in the message row always come from the incoming data.
     */
    private static DBUserInfo saveUser(UserInfoDao dao, ListItem user) {
        DBUserInfo userInfo = UserInfoMapper.toDto(user);
        DBUserInfo stored = dao.findByAccountAndId(userInfo.getAccountPersistenceId(), userInfo.getId());
        // The found row is compared with the mapped one as a whole, so a difference in any field
        // causes a save. An unchanged user is not written again.
        if (stored == null || !stored.equals(userInfo)) {
            dao.save(userInfo);
        }
        return userInfo;
    }
}
