create table if not exists hpfs_chgrecord (id bigint primary key, billno varchar, employee bigint);
create table if not exists coord_callback (msgid varchar, status varchar, message varchar);
create table if not exists perm_userperm (userid bigint, entity varchar, permitem varchar);
