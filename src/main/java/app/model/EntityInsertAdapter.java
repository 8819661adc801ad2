/*
 * Supplies the insert SQL and binds entity fields for one of the four entity tables, chosen once
 * by kind in the constructor. t returns an INSERT OR REPLACE statement for that table, and e binds
 * an entity's fields to its placeholders by position. The order of bindings in each branch of e
 * must follow the column order of the matching string in t. The entity passed to e must be the
 * class cast in that branch, otherwise the cast throws ClassCastException.
 */
package app.model;

public final class EntityInsertAdapter extends ao.a_2
{
    // 0: notification, 1: visitedlist, 2: visitormodel, otherwise message
    public final int kind;

    public EntityInsertAdapter(int kind)
    {
        this.kind = kind;
    }

    @Override
    public void e(e8.c_2 statement, Object entity)
    {
        switch (kind)
        {
            case 0:
            {
                NotificationModel value = (NotificationModel) entity;

                statement.c(1, value.id);
                String username = value.username;
                if (username == null)
                {
                    statement.i(2);
                } else
                {
                    statement.A(2, username);
                }
                String lastMessage = value.lastMessage;
                if (lastMessage == null)
                {
                    statement.i(3);
                } else
                {
                    statement.A(3, lastMessage);
                }
                String packageName = value.packageName;
                if (packageName == null)
                {
                    statement.i(4);
                } else
                {
                    statement.A(4, packageName);
                }
                statement.c(5, value.postTime);
                break;
            }

            case 1:
            {
                VisitedModel value = (VisitedModel) entity;

                statement.c(1, value.id);
                String username = value.username;
                if (username == null)
                {
                    statement.i(2);
                } else
                {
                    statement.A(2, username);
                }
                String number = value.phoneNumber;
                if (number == null)
                {
                    statement.i(3);
                } else
                {
                    statement.A(3, number);
                }
                break;
            }

            case 2:
            {
                VisitorModel value = (VisitorModel) entity;

                statement.c(1, value.id);
                String username = value.username;
                if (username == null)
                {
                    statement.i(2);
                } else
                {
                    statement.A(2, username);
                }
                String phoneNumber = value.phoneNumber;
                if (phoneNumber == null)
                {
                    statement.i(3);
                } else
                {
                    statement.A(3, phoneNumber);
                }
                break;
            }

            default:
            {
                // Any kind other than 0, 1 or 2 ends up here, so an unexpected kind value is
                // treated as a message row rather than rejected.
                NotificationMessageModel value = (NotificationMessageModel) entity;

                statement.c(1, value.id);
                String userName = value.username;
                if (userName == null)
                {
                    statement.i(2);
                } else
                {
                    statement.A(2, userName);
                }
                String message = value.message;
                if (message == null)
                {
                    statement.i(3);
                } else
                {
                    statement.A(3, message);
                }
                statement.c(4, value.postTime);
                // groupUsername goes to position 5, the Name column, not to UserName.
                String name = value.groupUsername;
                if (name == null)
                {
                    statement.i(5);
                } else
                {
                    statement.A(5, name);
                }
                // isDeleted fills position 6, the Isdeleted column that MarkMessageDeleted later
                // sets to 1.
                statement.c(6, value.isDeleted);
                break;
            }
        }
    }

    @Override
    public String t()
    {
        switch (kind)
        {
            case 0:
                return "INSERT OR REPLACE INTO `notification` (`id`,`UserName`,`LastMessage`,`PackageName`,`Post_Time`) VALUES (nullif(?, 0),?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `visitedlist` (`id`,`UserName`,`phonenumber`) VALUES (nullif(?, 0),?,?)";
            case 2:
                return "INSERT OR REPLACE INTO `visitormodel` (`id`,`UserName`,`phonenumber`) VALUES (nullif(?, 0),?,?)";
            default:
                return "INSERT OR REPLACE INTO `message` (`ID`,`UserName`,`Message`,`Post_Time`,`Name`,`Isdeleted`) VALUES (nullif(?, 0),?,?,?,?,?)";
        }
    }
}
