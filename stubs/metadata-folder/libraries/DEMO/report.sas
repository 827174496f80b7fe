proc print data=demo.class;
run;
