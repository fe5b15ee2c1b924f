create table if not exists tdcs_poolmember (id bigint primary key, pool bigint, employee bigint, status varchar, exitbillno varchar);
create table if not exists talp_recommend (id bigint primary key, employee bigint, pool bigint, recommender bigint, reason varchar, status varchar);
create table if not exists talp_entryexitbill (id bigint primary key, billno varchar, billtype varchar, pool bigint, employee bigint, billstatus varchar);
create table if not exists talp_poolperm (pool bigint, userid bigint);
